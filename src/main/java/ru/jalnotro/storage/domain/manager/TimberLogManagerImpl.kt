/*
 * Appends log messages to rotating, timestamp-named .txt files and packs the stored files into one
 * zip on request. saveTimberLog queues each write on an IO-dispatcher scope, where a mutex orders
 * the size check, file-count cleanup and append for one message. Both of the first two steps may
 * replace the shared currentFileName. getTimberLogs hands the listed files to ZipManagerImpl.
 */
package ru.jalnotro.storage.domain.manager

import java.io.File
import java.util.Date
import km.TimberLogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.jalnotro.core.utils.extensions.format
import dispatchers.DispatcherProvider

class TimberLogManagerImpl(
    dispatcherIo: DispatcherProvider,
    private val fileManager: FileManagerImpl,
    private val zipManager: ZipManagerImpl
) : TimberLogManager {
    private val scope = CoroutineScope(dispatcherIo)
    private var currentFileName = createLogFileName()
    private val writeMutex = Mutex()

    override fun getTimberLogs(): Flow<File> {
        return flow {
            fileManager.findByExtension("zip").forEach { it.delete() }
            emit(makeArchive(fileManager.getFiles()))
        }
    }

    override fun saveTimberLog(message: String) {
        scope.launch {
            // The lock keeps one message's size check, rotation and append from interleaving with
            // another's. runCatching discards any failure, so the launched job ends quietly.
            writeMutex.withLock {
                runCatching {
                    canWrite(message.length)
                    cleanup()
                    val file = fileManager.getOrCreateFile(currentFileName)
                    file.appendText(message)
                }
            }
        }
    }

    private suspend fun canWrite(newStringSize: Int) {
        val file = fileManager.get(currentFileName)
        // Example: a file of 3,145,700 plus a 100-char message gives 3,145,800, which is at least
        // 3,145,728, so later writes go to a new name.
        if (file.length() + newStringSize >= MAX_CURRENT_FILE_SIZE) {
            currentFileName = createLogFileName()
        }
    }

    // Once there are too many log files, starts a new one and deletes all but MAX_FILES_SAVE of them
    private suspend fun cleanup() {
        val files = fileManager.findByExtension("txt")
        if (files.size <= MAX_FILES_SAVE) return
        currentFileName = createLogFileName()
        fileManager.findByExtension("txt").sortedWith(FileDateComparator())
            .drop(MAX_FILES_SAVE)
            .forEach(File::delete)
    }

    private suspend fun makeArchive(list: List<File>): File {
        val file = fileManager.getOrCreateFile("TimberLogs.zip")
        zipManager.zipFiles(list, file)
        return file
    }

    private fun createLogFileName(): String {
        // The name has one-second resolution, so two rotations in the same second produce the same
        // name and keep appending to one file.
        val timeVal = Date().format("dd.MM.yy_HH:mm:ss")
        return "${timeVal}_timber_log.txt"
    }
}

private const val MAX_CURRENT_FILE_SIZE = 3 * 1024 * 1024 // 3Mb
private const val MAX_FILES_SAVE = 3
