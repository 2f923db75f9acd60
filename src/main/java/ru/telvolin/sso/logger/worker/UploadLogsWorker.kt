/*
 * Defines a WorkManager job that runs about once an hour, but only while the device has a network
 * connection and the battery is not low. UploadScheduler.schedule enqueues the job under a unique
 * name. Each run of doWork first sets up SSOAccountDependencies, then makes sure the lazily
 * provided log service has been created, and then reports success.
 */
package ru.telvolin.sso.logger.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.services.LogService

internal class UploadLogsWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    companion object {
        private const val INITIAL_ATTEMPT = 0
    }

    /**
     * Resolved on first access and then reused by this worker instance; WorkManager builds a new
     * worker for each run, so each run reads logServiceLazy again.
     */
    private val logService by lazy { SSOAccountDependencies.logServiceLazy.value }

    override fun doWork(): Result {
        // The value is thrown away; this line only evaluates the property.
        SSOAccountDependencies.tlsProvider
        // Set before logService is touched below, so the context is already in place when the log
        // service gets created.
        SSOAccountDependencies.context = applicationContext
        // Forces creation of the lazily provided log service
        logService
        // Success is returned unconditionally, so WorkManager never retries a run.
        return Result.success()
    }

    object UploadScheduler {
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
            // Sets one run per hour; WorkManager picks the moment inside each period and waits
            // until the constraints hold.
            val uploadWork = PeriodicWorkRequestBuilder<UploadLogsWorker>(
                repeatInterval = 1,
                repeatIntervalTimeUnit = TimeUnit.HOURS
            ).setConstraints(constraints).build()

            // With KEEP, an already enqueued job of this name is left alone, so calling schedule
            // again does not replace the job or restart its period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "UPLOAD_SSO_LOGS",
                ExistingPeriodicWorkPolicy.KEEP, uploadWork
            )

        }
    }

}
