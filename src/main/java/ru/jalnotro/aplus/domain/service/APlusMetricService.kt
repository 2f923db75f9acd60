/*
 * Bound service that stores per-package metrics with start and end times and schedules their
 * upload. Each writeMetric call launches a coroutine that looks up the stored auth token, saves
 * one metric row and then notifies the caller's callback on the main dispatcher. On the calling
 * thread it also enqueues a primary upload request and a daily standby upload through WorkManager.
 * The coroutine scope lives from onCreate to onDestroy.
 */
package ru.jalnotro.aplus.domain.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import authapi.GetStoredAuthTokenUseCase
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import aplusentities.APlusMetric
import app.ipc.metric.MetricCallback
import app.ipc.metric.MetricServiceStub
import ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker
import ru.jalnotro.storage.domain.usecase.aplus.metrics.APlusMetricDaoBridge
import ru.jalnotro.storage.domain.usecase.aplus.metrics.toDb

@AndroidEntryPoint
class APlusMetricService : HiltAPlusMetricService() {

    @Inject
    lateinit var saveAPlusMetricUseCase: APlusMetricDaoBridge

    @Inject
    lateinit var getStoredAuthTokenUseCase: GetStoredAuthTokenUseCase

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var dispatcherMain: CoroutineDispatcher

    /**
     * With no parent and supervisor semantics, one failed write does not cancel other launched
     * writes, and cancelling this job in onDestroy stops any still running.
     */
    private val job = SupervisorJob(null)
    lateinit var scope: CoroutineScope

    private val binder = MetricBinder()

    override fun onCreate() {
        super.onCreate()
        // The scope exists only after onCreate; writeMetric relies on the binder being handed out
        // by onBind, which the platform calls after onCreate.
        scope = CoroutineScope(dispatcher + job)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder.asBinder()
    }

    inner class MetricBinder : MetricServiceStub() {
        fun writeMetric(
            packageName: String,
            startTimeInMillis: Long,
            endTimeInMillis: Long,
            isNeedUpload: Boolean,
            callback: MetricCallback
        ) {
            scope.launch {
                // Without a stored token the coroutine ends early: nothing is saved and the
                // callback is not called, though the upload requests below are still enqueued.
                val authToken = getStoredAuthTokenUseCase() ?: return@launch
                val metrics = APlusMetric(
                    packageName = packageName,
                    authToken = authToken.token,
                    id = UUID.randomUUID().toString(),
                    startTime = Date(startTimeInMillis),
                    endTime = Date(endTimeInMillis)
                )
                    .toDb()

                saveAPlusMetricUseCase.dao.insertMetric(metrics)

                withContext(dispatcherMain) {
                    // Callback failures are logged instead of propagating out of the coroutine.
                    runCatching { callback.onMetric() }
                        .onFailure { error ->
                            AppLogger.error(error, "Send result failed")
                        }
                }
            }

            // Urgent writes replace any pending primary upload and run with no delay once online;
            // other writes keep an existing request, so its schedule is not pushed back.
            val existingWorkPolicy: ExistingWorkPolicy = if (isNeedUpload)
                ExistingWorkPolicy.REPLACE
            else
                ExistingWorkPolicy.KEEP

            // 1000 × 60 × 60 = 3,600,000 ms, a one-hour delay when upload is not urgent.
            val initialDelay = if (isNeedUpload) 0L else (1000L * 60 * 60)

            val constraints = Constraints(NetworkType.CONNECTED)

            val workRequest = OneTimeWorkRequest.Builder(UploadAPlusMetricsWorker::class.java)
                .setId(UploadAPlusMetricsWorker.workerId)
                .setConstraints(constraints)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker")
                .build()

            // The worker's qualified class name is the unique work name, and requireNotNull covers
            // Kotlin's nullable qualifiedName.
            WorkManager.getInstance(this@APlusMetricService)
                .enqueueUniqueWork(
                    requireNotNull(UploadAPlusMetricsWorker::class.qualifiedName),
                    existingWorkPolicy,
                    workRequest
                )

            // The standby upload waits 1000 × 60 × 60 × 24 = 86,400,000 ms (24 hours). Besides a
            // network, it needs the device charging through the second Constraints argument.
            val standByWorkRequest =
                OneTimeWorkRequest.Builder(UploadAPlusMetricsWorker::class.java)
                    .setId(UploadAPlusMetricsWorker.standbyWorkerId)
                    .setConstraints(
                        Constraints(NetworkType.CONNECTED, true)
                    )
                    .setInitialDelay(1000L * 60 * 60 * 24, TimeUnit.MILLISECONDS)
                    .addTag("ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorkerStandby")
                    .build()

            // KEEP means repeated writes never postpone the standby request already queued under
            // this name.
            WorkManager.getInstance(this@APlusMetricService)
                .enqueueUniqueWork(
                    "ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorkerStandby",
                    ExistingWorkPolicy.KEEP,
                    standByWorkRequest
                )
        }
    }
}
