/*
 * Enqueues weekly runs of CheckInstallStoreUpdateWorker at chosen weekday times. invoke() first
 * asks getFastUpdateTimes() for a single run a few minutes from now on a default stand. If that
 * gives null, it uses the remote schedule, and if that is also null, it uses the seven fallback
 * entries built in init. For each entry it computes the delay until the next matching weekday and
 * time. It then enqueues a 7-day periodic request under that entry's scheduleName.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleInstallUpdateAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.update.domain.worker.CheckInstallStoreUpdateWorker
import app.update.UpdateSchedule
import updateapi.SchedulePeriodicInstallStoreUpdateWorkerUseCase
import app.util.isTrue

class SchedulePeriodicInstallStoreUpdateWorkerUseCaseImpl(
    private val context: Context,
    private val getRemoteScheduleInstallUpdateAppsUseCase: GetRemoteScheduleInstallUpdateAppsUseCaseImpl,
    private val getStandSetUseCase: GetStandSetUseCase,
) : SchedulePeriodicInstallStoreUpdateWorkerUseCase {

    /**
     * Filled once in init and never changed afterwards; invoke() reads it only as the last
     * fallback.
     */
    private val updateTimes: ArrayList<UpdateSchedule>

    init {
        // Fallback schedule: one weekly run per day of week (1..7) at 03:30
        updateTimes = (0 until 7).mapTo(ArrayList(7)) { index ->
            UpdateSchedule(
                scheduleName = "ru.jalnotro.core.CheckAppUpdateWorker.$index",
                dayOfWeek = index + 1,
                hourOfDay = 3,
                minuteOfHour = 30,
            )
        }
    }

    /**
     * Returns a one-element list when the first emitted stand set is marked default, otherwise
     * null. Null means "no override" for the elvis chain in invoke().
     */
    private suspend fun getFastUpdateTimes(): List<UpdateSchedule>? {
        val isDefault = getStandSetUseCase.getStandSet().firstOrNull()?.isDefault
        // On such a stand the worker is scheduled to run three minutes from now
        return if (isDefault.takeIf { it.isTrue() } != null) {
            // Minute + 3 is not clamped: at 10:58 it sets MINUTE to 61. Calendar's default lenient
            // mode rolls that over to 11:01 when invoke() sets it.
            val calendar = Calendar.getInstance()
            listOf(
                UpdateSchedule(
                    scheduleName = "ru.jalnotro.core.CheckAppUpdateWorker.Fast",
                    dayOfWeek = calendar[Calendar.DAY_OF_WEEK],
                    hourOfDay = calendar[Calendar.HOUR_OF_DAY],
                    minuteOfHour = calendar[Calendar.MINUTE] + 3,
                )
            )
        } else {
            null
        }
    }

    /**
     * The elvis chain falls through only on null. An empty remote list is non-null, so it
     * schedules nothing and does not reach the fallback.
     */
    override suspend operator fun invoke() {
        ((getFastUpdateTimes()) ?: (getRemoteScheduleInstallUpdateAppsUseCase.getScheduleInstallUpdateApps())
            ?: updateTimes)
            .forEach { updateTime ->
                AppLogger.log("Schedule a worker ${updateTime.scheduleName}")

                val workManager = WorkManager.getInstance(context)

                // A fresh builder is made per entry, with a 7-day period and an empty Constraints
                // object, so the work runs regardless of network or charging state.
                val checkInstallStoreUpdateWorker =
                    PeriodicWorkRequestBuilder<CheckInstallStoreUpdateWorker>(7L, TimeUnit.DAYS)
                        .setConstraints(
                            Constraints.Builder()
                                .build()
                        )

                val currentCalendar = Calendar.getInstance()
                // Moves today's date to the entry's weekday within the current calendar week and
                // zeroes seconds. Example: on Wednesday 10:00 with target dayOfWeek 2 (Monday) at
                // 03:30, this week's Monday is in the past, so the check below adds a week.
                val targetCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_WEEK, updateTime.dayOfWeek)
                    set(Calendar.HOUR_OF_DAY, updateTime.hourOfDay)
                    set(Calendar.MINUTE, updateTime.minuteOfHour)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)

                    if (timeInMillis < currentCalendar.timeInMillis) {
                        add(Calendar.WEEK_OF_YEAR, 1)
                    }
                }
                AppLogger.log("\tto: $targetCalendar")

                // Delay in milliseconds to the next occurrence. At 03:29:00 with a target of 03:30
                // the same day, the delay is 60000.
                val delay = targetCalendar.timeInMillis - currentCalendar.timeInMillis

                val work = checkInstallStoreUpdateWorker
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()
                // The unique name plus CANCEL_AND_REENQUEUE replaces any earlier work with that
                // name. Calling invoke() again therefore resets each run instead of stacking
                // duplicates.
                workManager.enqueueUniquePeriodicWork(updateTime.scheduleName, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, work)
            }
    }
}
