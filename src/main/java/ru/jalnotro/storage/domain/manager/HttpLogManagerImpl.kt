/*
 * Writes HTTP log text files in the background and packs them, with a project JSON built from
 * them, into a zip archive. saveLog trims old files, then writes, on a scope built from the
 * injected dispatcher. getLogs is a cold flow, so each collection rebuilds mockoon.json from the
 * current txt files and zips it with them.
 */
package ru.jalnotro.storage.domain.manager

import dispatchers.DispatcherProvider
import files.FileManager
import files.ZipManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.HttpLogManager
import app.network.mockoon.MockoonManager
import app.mockoon.MockoonProjectReader
import java.io.File

class HttpLogManagerImpl(
    dispatcherIo: DispatcherProvider,
    fileManager: FileManagerImpl,
    zipManager: ZipManagerImpl,
    mockoonManager: MockoonProjectReader,
) : HttpLogManager {

    private val fileManager: FileManager = fileManager
    private val zipManager: ZipManager = zipManager
    private val mockoonManager: MockoonManager = mockoonManager

    private val scope = CoroutineScope(dispatcherIo)

    override fun saveLog(fileName: String, value: String) {
        scope.launch {
            // Any failure while trimming or writing is discarded silently.
            runCatching {
                clearLogs()
                // writeText replaces earlier content when the same fileName is saved again.
                val file = fileManager.getOrCreateFile("$fileName.txt")
                file.writeText(value)
            }
        }
    }

    override fun getLogs() = flow {
        fileManager.findByExtension("zip").forEach { it.delete() } // удаляем старые архивы
        val mockoonFile = fileManager.getOrCreateFile("mockoon.json")
        val files = fileManager.findByExtension("txt")
        writeMockoonProject(files, mockoonFile)
        val zipFile = makeArchive(files + mockoonFile)
        emit(zipFile)
        // Runs only after the collector has handled the emitted zip.
        mockoonFile.delete()
    }

    // Deletes every log file after the first 100 in sorted order
    private suspend fun clearLogs() {
        fileManager.getFiles()
            .sortedWith(FileDateComparator())
            .drop(100)
            .forEach(File::delete)
    }

    private suspend fun makeArchive(files: List<File>): File {
        val zipFile = fileManager.getOrCreateFile("HttpLogs.zip")
        zipManager.zipFiles(files, zipFile)
        return zipFile
    }

    private suspend fun writeMockoonProject(files: List<File>, file: File) {
        val json = mockoonManager.readProject(files)
        file.writeText(json)
    }
}
