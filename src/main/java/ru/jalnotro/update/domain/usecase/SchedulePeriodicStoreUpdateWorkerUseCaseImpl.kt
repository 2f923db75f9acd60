/*
 * Enqueues CheckStoreUpdateWorker to repeat every four hours whenever the device has a network
 * connection. The first run is held back by 60 seconds when the first emitted stand set is marked
 * default, and otherwise starts at once.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.firstOrNull
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker
import updateapi.SchedulePeriodicStoreUpdateWorkerUseCase
import app.util.isTrueValue

class SchedulePeriodicStoreUpdateWorkerUseCaseImpl(
    private val context: Context,
    private val getStandSetUseCase: GetStandSetUseCase,
) : SchedulePeriodicStoreUpdateWorkerUseCase {

    override suspend operator fun invoke() {
        val isAlphaStand = getStandSetUseCase.getStandSet().firstOrNull()?.isDefault
        // The null from an empty flow or missing stand goes straight to isTrueValue(), which
        // decides whether the 60-second delay applies.
        val delaySeconds = if (isAlphaStand.isTrueValue()) 60L else 0L

        val workManager = WorkManager.getInstance(context)

        val checkStoreUpdateWorker =
            PeriodicWorkRequestBuilder<CheckStoreUpdateWorker>(4L, TimeUnit.HOURS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build()

        // A fixed unique name with CANCEL_AND_REENQUEUE means each call replaces the previous
        // request. This restarts the four-hour cycle from the new initial delay.
        workManager.enqueueUniquePeriodicWork(
            "ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker",
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            checkStoreUpdateWorker,
        )
    }
}
