/*
 * Schedules a one-time background check of downloaded updates whenever the download-finished
 * broadcast arrives. After the base receiver handles the broadcast, the injected use case is cast
 * to reach its context for WorkManager. A single worker run is then queued under a fixed unique
 * name.
 */
package ru.jalnotro.product.domain.receiver

import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.update2.ScheduleCheckUpdatesDownloadedUseCase

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.jalnotro.update.domain.usecase.ContextUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker

class DownloadCompletedBroadcastReceiver : DownloadCompletedReceiverBase() {
    @Inject
    lateinit var scheduleCheckUpdatesDownloadedUseCase: ScheduleCheckUpdatesDownloadedUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val useCase = scheduleCheckUpdatesDownloadedUseCase as ContextUseCaseImpl
        val workManager = WorkManager.getInstance(useCase.context)
        // The constraints are built empty, so the work waits only for its initial delay.
        val constraints = Constraints.Builder().build()
        // Check the downloaded updates a few seconds after the download finished
        val request = OneTimeWorkRequest.Builder(CheckAppUpdatesDownloadedWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(5L, TimeUnit.SECONDS)
            .build()
        // Using REPLACE with the worker's class name as the key means a broadcast that arrives
        // while a check is still pending cancels it and restarts the five-second delay, so a burst
        // of downloads leads to one check.
        workManager.enqueueUniqueWork(
            "ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker",
            ExistingWorkPolicy.REPLACE,
            Collections.singletonList(request)
        )
    }
}
