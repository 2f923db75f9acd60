/*
 * WorkManager job that runs the installed-packages update use case and always reports success.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.update2.UpdateInstalledPackagesUseCase

class CheckInstalledPackagesUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val updateInstalledPackagesUseCase: UpdateInstalledPackagesUseCase,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Any exception from the use case is swallowed here, so a failed update still returns
        // success and WorkManager never retries this job.
        runCatching { updateInstalledPackagesUseCase() }
        return Result.success()
    }
}
