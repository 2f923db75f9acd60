package files

import java.io.File

/** Files of one directory, as the log managers read and write them. */
interface FileManager {
    suspend fun findByExtension(extension: String): List<File>

    fun getOrCreateFile(name: String): File

    fun getFiles(): List<File>

    fun get(name: String): File
}
