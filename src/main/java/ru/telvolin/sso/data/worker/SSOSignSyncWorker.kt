/*
 * Runs a shared sign-sync action as a periodic background job every 4 hours on a connected
 * network. SignSyncScheduler enqueues the job under a fixed unique name. doWork fills the
 * dependency context before invoking the action and reports any exception as a failure.
 */
package ru.telvolin.sso.data.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import ru.telvolin.sso.account.SSOAccountDependencies

class SSOSignSyncWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        SSOAccountDependencies.context = appContext

        // Any exception becomes a failure result, and no log entry is written.
        return try {
            SSOAccountDependencies.signSyncAction.value.invoke()
            return Result.success()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

    object SignSyncScheduler {

        fun scheduleSync(context: Context) {
            val work = PeriodicWorkRequest.Builder(
                    SSOSignSyncWorker::class.java, 4,
                    TimeUnit.HOURS
            )
                    .setConstraints(
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    )
                    .build()

            // KEEP leaves already enqueued work unchanged, so repeated calls neither reset the
            // 4-hour schedule nor change its constraints.
            WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork("SSO_SIGN_SYNC_WORK", ExistingPeriodicWorkPolicy.KEEP, work)
        }
    }

    companion object {
        const val version: Int = 0
    }
}
