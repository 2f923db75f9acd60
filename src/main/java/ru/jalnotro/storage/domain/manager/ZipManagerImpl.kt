/*
 * Packs a list of files into one zip archive, and the constructor creates the given directory if
 * it is absent. Each file becomes an entry named by its base name, carrying its modification time,
 * with its data copied in 8192-byte chunks.
 */
package ru.jalnotro.storage.domain.manager

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import files.ZipManager

class ZipManagerImpl(dir: File) : ZipManager {

    init {
        if (!dir.exists()) dir.mkdir()
    }

    override fun zipFiles(
        filesList: List<File>,
        file: File?
    ): File? {
        // A null target produces no archive and returns null.
        if (file == null) return null
        ZipOutputStream(FileOutputStream(file)).use { out ->
            for (fileForZip in filesList) {
                addFileToZip(fileForZip, out)
            }
        }
        return file
    }

    @Throws(FileNotFoundException::class)
    private fun addFileToZip(
        fileForZip: File,
        out: ZipOutputStream
    ) {
        // Only the base name is used, so two files with equal names in different directories make
        // ZipOutputStream throw a duplicate-entry exception.
        val zipEntry = ZipEntry(fileForZip.name)
        zipEntry.time = fileForZip.lastModified()
        out.putNextEntry(zipEntry)
        val buffer = ByteArray(8192)
        val input = FileInputStream(fileForZip)
        val bin = BufferedInputStream(input, 8192)
        try {
            var count: Int
            while (-1 != bin.read(buffer).also { count = it }) {
                out.write(buffer, 0, count)
            }
        } finally {
            bin.close()
            input.close()
        }
        out.closeEntry()
    }
}
