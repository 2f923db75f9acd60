/*
 * Schedules one weekly WorkManager job per remote schedule entry, and each job runs
 * CheckAppUpdateWorker while the network is connected. For each entry it finds the next moment
 * matching the entry's weekday, hour and minute. It then uses the gap from now as the initial
 * delay of a 7-day periodic request, tags the request with the schedule name, and enqueues it
 * under a unique name.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.update2.SchedulePeriodicAppsUpdatesWorkerUseCase
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleUpdateAppsUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckAppUpdateWorker
import logging.AppLogger

class SchedulePeriodicAppsUpdatesWorkerUseCaseImpl(
    private val getRemoteScheduleUpdateAppsUseCase: GetRemoteScheduleUpdateAppsUseCaseImpl,
    private val context: Context
) : SchedulePeriodicAppsUpdatesWorkerUseCase {
    override suspend fun invoke() {
        // A null schedule list becomes empty, so nothing is enqueued.
        val scheduleApps = getRemoteScheduleUpdateAppsUseCase.getScheduleUpdateApps().orEmpty()

        scheduleApps.forEach { schedule ->
            AppLogger.log("Schedule a worker ${schedule.scheduleName}")
            WorkManager.getInstance(context).apply {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // The interval is fixed at 7 days, so after the first run on the chosen weekday
                // each later run follows about a week apart.
                val updateRequest = PeriodicWorkRequest
                    .Builder(CheckAppUpdateWorker::class.java, 7, TimeUnit.DAYS)
                    .setConstraints(constraints)

                val current = Calendar.getInstance()
                // Next occurrence of the configured weekday and time
                val scheduleTime = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_WEEK, schedule.dayOfWeek)
                    set(Calendar.HOUR_OF_DAY, schedule.hourOfDay)
                    set(Calendar.MINUTE, schedule.minuteOfHour)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)

                    if (timeInMillis < current.timeInMillis) {
                        // Moving a past target one week ahead keeps the delay computed below from
                        // being negative.
                        add(Calendar.WEEK_OF_YEAR, 1)
                    }
                }

                AppLogger.log("\tto: $scheduleTime")

                // For example, a target 2 days and 3 hours ahead gives 183,600,000 ms.
                val calendarDifferenceInMillis = scheduleTime.timeInMillis - current.timeInMillis

                updateRequest.setInitialDelay(calendarDifferenceInMillis, TimeUnit.MILLISECONDS)
                updateRequest.addTag(schedule.scheduleName)

                val workRequest = updateRequest.build()

                // The name includes scheduleName, so each schedule keeps its own job, and
                // CANCEL_AND_REENQUEUE replaces an existing job of that name with the new timing;
                // a repeated scheduleName keeps only the last entry.
                enqueueUniquePeriodicWork(
                    "CheckAppUpdateWorker${schedule.scheduleName}",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workRequest,
                )
            }
        }
    }
}
