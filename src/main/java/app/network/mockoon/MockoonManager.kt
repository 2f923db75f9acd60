package app.network.mockoon

import java.io.File

interface MockoonManager {
    fun readProject(files: List<File>): String
}
