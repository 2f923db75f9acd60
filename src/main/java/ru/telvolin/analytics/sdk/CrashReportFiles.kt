/*
 * Manages crash report files in the app's private files directory. It names them from a timestamp,
 * a thread id and a fixed suffix, then creates them, lists them by that suffix, writes them with a
 * size cap, reads, deletes and ages them. Each step runs inside runCatching and logs under the
 * FILES tag, so failures reach callers as null or false rather than as exceptions.
 */
package ru.telvolin.analytics.sdk

import android.content.Context

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Date
import kotlin.math.abs
import kotlin.math.min

import ru.telvolin.analytics.sdk.logger.Logger

internal object CrashReportFiles {

    @JvmStatic
    fun createReportFile(context: Context, threadId: String, timestamp:Long): File? {
        val reportFile = runCatching {
            val reportFile = File(context.filesDir, buildReportFileName(threadId, timestamp))
            // If the name already exists, createNewFile leaves the file alone and exists() is
            // still true, so the existing file is returned.
            reportFile.createNewFile()
            if (reportFile.exists()) reportFile else null
        }
        reportFile.onFailure {
            Logger.v("FILES", "File not created", it)
        }
        reportFile.onSuccess {
            Logger.v("FILES", "File name:${it?.name}")
        }
        return reportFile.getOrNull()
    }

    @JvmStatic
    fun buildReportFileName(threadId: String, timestamp:Long): String {
        return "$timestamp-$threadId-mtsa-crash-reports"
    }

    @JvmStatic
    fun listReportFiles(context: Context): ArrayList<File>? {
        val files = runCatching {
            context.filesDir.listFiles()
        }
        files.onFailure {
            Logger.e("FILES", "File access error", it)
        }
        return files.getOrNull()?.run {
            val fileList = ArrayList<File>()
            this.forEach {
                if (it.exists() && it.name.contains("mtsa-crash-reports")) {
                    fileList.add(it)
                }
            }

            fileList
        }
    }

    @JvmStatic
    fun writeToFile(file: File, data: String?, maxSize:Int) {
        val writer = runCatching {
            // FileWriter without an append flag truncates the file, so each call replaces the
            // earlier contents.
            val writer = BufferedWriter(FileWriter(file))
            writer
        }
        writer.onFailure {
            Logger.e("FILES", "Fail to create BW", it)
        }
        writer.onSuccess {
            Logger.d("FILES", "BW created")
        }
        val writingToFile = runCatching {
            // Keeps at most maxSize characters: with maxSize 1000 and 2500 characters of data,
            // only the first 1000 are written. A negative maxSize makes substring throw, which is
            // caught and logged below.
            val text = data?.substring(0, min(maxSize, data.length))
            writer.getOrNull()?.append(text)
            writer.getOrNull()?.flush()
        }
        writingToFile.onFailure {
            Logger.e("FILES", "Writing to file failed", it)
        }
        writingToFile.onSuccess {
            Logger.d("FILES", "Writing to file successful")
        }

        // Closed after the write attempt, whether the write succeeded or not.
        writer.getOrNull()?.close()
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean {
        val result = runCatching {
            val result = if (file.exists()) {
                val result = file.delete()
                Logger.v("FILES", "Delete file:${file.name}, res:${result}")
                result
            } else {
                Logger.d("FILES", "Delete not existed file:${file.name}")
                false
            }

            result
        }
        result.onFailure {
            Logger.e("FILES", "Fail to delete file:${file.name}", it)
        }
        // False both for a missing file and when the check or the delete throws.
        return result.getOrDefault(false)
    }

    @JvmStatic
    fun isFileExpired(file: File, date: Long, expire: Long):Boolean {
        val result = runCatching {
            val modifyDate = file.lastModified()
            // abs treats a modification time in the future the same as one in the past. With date
            // 10000, lastModified 4000 and expire 5000, the gap of 6000 exceeds expire, so the
            // file is expired. A missing file reports lastModified 0 and so reads as very old.
            val isExpired = abs(date - modifyDate) > expire
            Logger.d("FILES", "Is file expired:${isExpired}, modify date:${Date(modifyDate)}")
            isExpired
        }

        // Any exception yields false, meaning not expired.
        return result.getOrDefault(false)
    }

    @JvmStatic
    fun readFile(file: File): String? {
        val reader = runCatching {
            val reader = BufferedReader(FileReader(file))
            reader
        }
        reader.onFailure {
            Logger.e("FILES", "Fail to create BR", it)
        }
        reader.onSuccess {
            Logger.d("FILES", "BR created")
        }

        val readingFile = runCatching {
            // Reads the whole file into one string, which is null if the reader could not be
            // opened.
            val text = reader.getOrNull()?.readText()
            text
        }

        readingFile.onFailure {
            Logger.e("FILES", "Reading from file failed", it)
        }
        readingFile.onSuccess {
            Logger.d("FILES", "Reading from file successful")
        }

        reader.getOrNull()?.close()

        return readingFile.getOrNull()
    }
}
