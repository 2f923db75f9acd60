/*
 * Schedules and runs a periodic background job that, every 12 hours on a connected network, writes
 * avatar data for a clientId/redirectUri pair and then runs a shared sync action.
 * AvatarSyncScheduler enqueues the job at most once per process, and only when the signature of
 * the pair differs from the one saved in shared preferences. doWork reads the pair back from the
 * input data, fills the shared dependencies, and limits the write with a timestamp kept in a
 * key-value store.
 */
package ru.telvolin.sso.data.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.usecases.JsonFieldWriter
import ru.telvolin.sso.utils.AppSignatureUtils

class SSOAvatarUpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        /**
         * Shared by the request period and the throttle check in doWork, so both count the 12 in
         * hours.
         */
        private val intervalUnit: TimeUnit = TimeUnit.HOURS
        /**
         * Process-wide guard. Once one enqueue completes, every later enqueueIfChanged call in
         * this process returns at once, even for a different pair.
         */
        private var enqueued: Boolean = false
    }

    /**
     * Both values are taken from SSOAccountDependencies only on first use inside doWork, so
     * constructing the worker does not touch those dependencies.
     */
    private val avatarSyncUseCase: Lazy<JsonFieldWriter> = lazy(AvatarSyncUseCaseProvider)
    private val avatarSyncPrefs: Lazy<AvatarSyncPrefs> = lazy(AvatarSyncPrefsProvider)

    object AvatarSyncScheduler {

        fun schedule(context: Context) {
            // Moves the preference reads and writes and the enqueue onto the shared executor, off
            // the caller's thread.
            SSOAccountDependencies.executor.value.execute { enqueueIfChanged("YOUR_CLIENT_ID", "https://auth-staging.example/redirect", context) }
        }

        fun enqueueIfChanged(clientId: String, redirectUri: String, context: Context) {
            if (enqueued) return
            if (!SSOAccountDependencies.isSeamlessEnabled) return

            // Re-enqueue only when the clientId/redirectUri pair differs from the stored one
            val key = AppSignatureUtils.sign("$clientId${"_"}$redirectUri")
            val prefs = context.getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE)
            // With no stored key this check is skipped, and the work is always enqueued.
            if (prefs.contains("sso_avatar_sync_id")) {
                val lastKey = prefs.getString("sso_avatar_sync_id", "")
                if (lastKey == key) return
            }

            val work = PeriodicWorkRequest.Builder(
                SSOAvatarUpdateWorker::class.java,
                12,
                intervalUnit
            )
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(Data.Builder().put("clientId", clientId).put("redirectUri", redirectUri).build())
                .build()

            // UPDATE replaces the request of already enqueued work with the same name, so the
            // input data for a new pair takes effect without adding a second job.
            WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork("SSO_AVATAR_SYNC_WORK", ExistingPeriodicWorkPolicy.UPDATE, work)
            enqueued = true

            // The key is saved only after the enqueue call returns, so if enqueueing throws, the
            // next call tries again.
            context.getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE).edit().putString("sso_avatar_sync_id", key).apply()
        }
    }

    override fun doWork(): Result {
        // The dependencies are filled here so that later lookups work even when doWork is the
        // first code to run in the process.
        SSOAccountDependencies.context = applicationContext
        val authConfig = SSOAccountConfig(
            isOnlyMtsAccountAllowed = false,
            isFixedNumbersAllowed = true,
            isVirtualNumberAllowed = true,
            isMgtsAllowed = true,
            isLbsvAllowed = true,
            isMrmskAllowed = true,
            isEmailAllowed = true,
            isCISAllowed = true
        )
        SSOAccountDependencies.accountConfig = authConfig

        // Missing input ends the run as a failure before the store is touched.
        val clientId = inputData.getString("clientId") ?: return Result.failure()
        val redirectUri = inputData.getString("redirectUri") ?: return Result.failure()
        return try {
            avatarSyncPrefs.value.run {
                // Skip the avatar sync if it already ran within the last 12 hours
                val prev = am.getValue("SSO_AVATAR_SYNC_WORK")?.toLong() ?: 0L
                // 12 hours is 43,200,000 ms. For example, a previous write 13 hours ago passes
                // this check, while one 11 hours ago is skipped.
                if (System.currentTimeMillis() - prev > intervalUnit.toMillis(12)) {
                    avatarSyncUseCase.value.write(clientId, redirectUri)
                    // The timestamp is stored only after write returns, so a write that throws
                    // keeps the old time and the next run tries again.
                    am.setValue("SSO_AVATAR_SYNC_WORK", System.currentTimeMillis().toString())
                }
            }
            // Runs whether or not the write above was skipped.
            SSOAccountDependencies.syncAction.value.invoke()
            SSOAccountDependencies.logger?.log(SSOLog.Debug("Avatar update success", SSOLogCategory.WORKER))
            Result.success()
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error("Avatar update failed", SSOLogCategory.WORKER, e))
            Result.failure()
        }
    }

    class AvatarSyncPrefs(val am: KeyValueStore)

    private object AvatarSyncUseCaseProvider : Function0<JsonFieldWriter> {
        override fun invoke(): JsonFieldWriter = SSOAccountDependencies.jsonFieldWriter.value
    }

    private object AvatarSyncPrefsProvider : Function0<AvatarSyncPrefs> {
        override fun invoke(): AvatarSyncPrefs = SSOAccountDependencies.avatarSyncPrefs.value
    }
}
