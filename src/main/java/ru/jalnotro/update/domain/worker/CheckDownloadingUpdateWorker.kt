/*
 * Runs as a foreground worker that collects a flow of download-progress events. For each NewApp
 * event, it adds a hide action to the event's notification builder and publishes the result as the
 * worker's foreground notification. A NoOp event makes the worker cancel its own work id. doWork
 * returns success only after the flow completes.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import app.model4.AppEvent

import ru.jalnotro.R

import usecase.GetDownloadingProgressNotificationUseCase

@HiltWorker
internal class CheckDownloadingUpdateWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val getDownloadingProgressNotificationUseCase: GetDownloadingProgressNotificationUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val downloadingProgressFlow = getDownloadingProgressNotificationUseCase.invoke()
        downloadingProgressFlow.collect {
            when (it) {
                is AppEvent.NewApp -> {
                    val builder = it.builder
                    // When tapped, this pending intent cancels the work with this worker's id, so
                    // the hide action stops the download tracking itself.
                    val cancelIntent = WorkManager
                        .getInstance(applicationContext)
                        .createCancelPendingIntent(id)
                    builder.addAction(android.R.drawable.ic_delete, context.getString(R.string.common_hide), cancelIntent)
                    val notification = builder.build()
                    // 4 is the notification id of the foreground download notification
                    val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ForegroundInfo(
                            4,
                            notification,
                            FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                        )
                    } else {
                        ForegroundInfo(4, notification)
                    }
                    setForegroundAsync(foregroundInfo)
                }
                AppEvent.NoOp -> {
                    // Cancels this worker by its id.
                    WorkManager.getInstance(applicationContext).cancelWorkById(id)
                }

                else -> {}
            }
        }
        return Result.success()
    }
}
