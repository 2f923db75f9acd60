/*
 * A periodic WorkManager worker that uploads stored log events through the logger service's
 * sender. doWork reads unsent rows from the events table, oldest first, in batches. It parses each
 * row's JSON into a LogEntry, sends it and flags the row as sent. This repeats until a batch comes
 * back empty or a send fails, and then every sent row is deleted. UploadLogsScheduler registers
 * the worker as unique hourly work that needs a network connection and a battery that is not low.
 */
package ru.telvolin.sso.metrica.logger.worker

import android.content.ContentValues
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.telvolin.sso.account.SsoAccountRegistry
import ru.telvolin.sso.metrica.logger.data.LogEvent
import ru.telvolin.sso.metrica.logger.data.LogJson
import ru.telvolin.sso.metrica.logger.LogEntry
import ru.telvolin.sso.metrica.logger.services.LogService
import java.util.concurrent.TimeUnit

internal class UploadLogsWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * The cast throws if the registry's logger service is not a LogService.
     */
    private val loggerService = lazy { SsoAccountRegistry.loggerService as LogService }

    override fun doWork(): Result {
        // The application context is stored in the registry before the lazy service is first read.
        SsoAccountRegistry.appContext = applicationContext
        val logService = loggerService.value

        // отправляем неотправленные события пачками по 100, пока они не кончатся или отправка не упадёт
        var doAsk = true
        // For example, with 250 unsent rows the batches hold 100, 100 and 50, and then an empty
        // query ends the loop.
        do {
            val openHelper = logService.eventDatabase.openHelper
            val cursor = openHelper.readableDatabase.query(
                "events",
                arrayOf("_id", "created_at", "json", "is_sent"),
                "is_sent = ?",
                arrayOf("0"),
                null,
                null,
                "created_at ASC LIMIT 100"
            )
            // A null cursor gives an empty batch, which ends the loop.
            val allLogs: List<LogEvent> = if (cursor == null) {
                emptyList()
            } else {
                val result = ArrayList<LogEvent>()
                cursor.use {
                    while (it.moveToNext()) {
                        val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                        val createdAt = it.getLong(it.getColumnIndexOrThrow("created_at"))
                        val isSent = it.getInt(it.getColumnIndexOrThrow("is_sent"))
                        val json = it.getString(it.getColumnIndexOrThrow("json"))
                        result.add(LogEvent(id, createdAt, isSent == 1, json))
                    }
                }
                result
            }

            // This is reset for each batch and cleared only by a failed send. A failed send stops
            // the current batch and also ends the outer loop.
            doAsk = true
            for (logEvent in allLogs) {
                val logEntry: LogEntry? = try {
                    LogJson.gson.fromJson<LogEntry>(logEvent.json, LogJson.logEntryType)
                } catch (_: Exception) {
                    null
                }
                // нечитаемую запись тоже помечаем отправленной, иначе она будет выбираться снова и снова
                if (logEntry != null && !doSendLog(logService, logEntry)) {
                    doAsk = false
                    break
                }
                // Each row is flagged right after its own send. If a later send in the batch
                // fails, only the rows that were not sent stay pending for the next run.
                val writableDatabase = openHelper.writableDatabase
                val values = ContentValues()
                values.put("is_sent", 1)
                writableDatabase.update("events", values, "_id = ?", arrayOf(logEvent.id.toString()))
            }
        } while (allLogs.isNotEmpty() && doAsk)

        // отправленные события удаляем из базы
        logService.eventDatabase.openHelper.writableDatabase.delete("events", "is_sent = ?", arrayOf("1"))
        // Failure is reported after the delete has run, so the rows sent before the failing one
        // are still removed.
        return if (doAsk) Result.success() else Result.failure()
    }

    /**
     * Any Throwable from the sender counts as a failed send and does not escape doWork.
     */
    private fun doSendLog(logService: LogService, logEntry: LogEntry): Boolean {
        return try {
            logService.sender.sendLogEntry(logEntry)
            true
        } catch (_: Throwable) {
            false
        }
    }

    object UploadLogsScheduler {
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            val request = PeriodicWorkRequest.Builder(UploadLogsWorker::class.java, 1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()

            // KEEP leaves an already-enqueued request with this name in place, so repeated calls
            // do not restart the hourly schedule.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "UPLOAD_SSO_LOGS",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
