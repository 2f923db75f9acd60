/*
 * Supplies cached crash reports from the app's files directory and prunes report files before
 * reading them. loadCachedCrashes runs filterFiles first, then parses the surviving files. It
 * returns null when none parse. deleteFile removes one named file relative to filesDir.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import java.io.File
import ru.telvolin.analytics.sdk.logger.Logger

internal class FileCollector(
    private val context: Context,
    timeSource: SystemTimeProvider
) : CachedCrashesSource {

    private val timeSource: TimeSource = timeSource

    /**
     * An empty name returns false without touching the disk. Any other name is resolved relative
     * to filesDir.
     */
    override fun deleteFile(fileName: String): Boolean = if (fileName.isEmpty()) {
        Logger.d("FILES", "Can't delete empty file name")
        false
    } else {
        val details = File(context.filesDir, fileName)
        CrashReportFiles.deleteFile(details)
    }

    /**
     * Sorts files newest first by lastModified, so the index is an age rank. With the defaults 100
     * and 10, indices 0–9 are kept, 10–99 are deleted only if expired against keepFilesPeriod, and
     * 100 onward are deleted regardless of age. The count check comes first. Returns null when
     * listReportFiles does.
     */
    fun filterFiles(config: Configuration): List<File>? {
        return CrashReportFiles.listReportFiles(context)
            ?.sortedWith { file2, file1 -> file1.lastModified().compareTo(file2.lastModified()) }
            ?.mapIndexed { index, file ->
                when {
                    index >= config.amountOfFiles -> {
                        Logger.v("CRASHES", "To much files, i:$index")
                        CrashReportFiles.deleteFile(file)
                        null
                    }

                    index >= config.nonRemovableExpiredFiles &&
                            CrashReportFiles.isFileExpired(
                                file = file,
                                date = timeSource.currentTimeMillis(),
                                expire = config.keepFilesPeriod
                            ) -> {
                        CrashReportFiles.deleteFile(file)
                        null
                    }

                    else -> file
                }
            }?.filterNotNull()
    }

    /**
     * Files for which readCrashFromFile returns null are skipped and left on disk. An empty result
     * is returned as null, not as an empty list.
     */
    override fun loadCachedCrashes(config: Configuration): ArrayList<CachedCrash>? {
        val files = filterFiles(config)
        val cached = files?.let { list ->
            ArrayList<CachedCrash>().apply {
                list.forEach { crashFile ->
                    CrashReports.readCrashFromFile(crashFile)?.let { crash ->
                        add(crash)
                    }
                }
            }
        }
        return if (cached == null || cached.isEmpty()) {
            Logger.v("CRASHES", "Has no files")
            null
        } else {
            cached
        }
    }

}
