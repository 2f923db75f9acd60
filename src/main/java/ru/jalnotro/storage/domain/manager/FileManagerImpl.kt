/*
 * Resolves names, lists and creates files, all inside a single parent directory.
 */
package ru.jalnotro.storage.domain.manager

import java.io.File
import files.FileManager

class FileManagerImpl(
    private val parent: File
) : FileManager {

    /**
     * mkdir creates only the last path segment, so the directory above parent must already exist.
     */
    init {
        if(!parent.exists()){
            parent.mkdir()
        }
    }

    override suspend fun findByExtension(extension: String) : List<File> {
        return getFiles().filter {
            // extension is the text after the last dot, without the dot, compared
            // case-sensitively: pass "txt", not ".txt".
            it.extension == extension
        }
    }

    override fun getOrCreateFile(name: String): File {
        return File(parent, name).also {
            if(!it.exists()){
                it.createNewFile()
            }
        }
    }

    /**
     * listFiles returns null when parent is not a readable directory, and that case gives an empty
     * list.
     */
    override fun getFiles() = parent.listFiles()?.toList() ?: emptyList()

    override fun get(name: String) = File(parent, name)

}
