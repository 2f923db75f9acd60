package app.network.dralano

import java.io.File

interface DralanoManager {
    fun readProject(files: List<File>): String
}
