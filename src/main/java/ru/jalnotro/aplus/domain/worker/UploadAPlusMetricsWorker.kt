/*
 * Uploads metrics in the background as a WorkManager coroutine worker, turning the use case's
 * boolean outcome into a work result.
 */
package ru.jalnotro.aplus.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.UUID
import ru.jalnotro.aplus.domain.usecase.metrics.UploadAPlusMetricsUseCase

class UploadAPlusMetricsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val uploadAPlusMetricsUseCase: UploadAPlusMetricsUseCase
) : CoroutineWorker(context, workerParameters) {
    companion object {
        /**
         * A name-based UUID derived from the class name, so every process computes the same id for
         * this worker.
         */
        val workerId: UUID = UUID.nameUUIDFromBytes(
            UploadAPlusMetricsWorker::class.java.name.toByteArray()
        )
        // standby worker id is just same as original but with standby suffix
        val standbyWorkerId: UUID = UUID.nameUUIDFromBytes(
            (UploadAPlusMetricsWorker::class.java.name + "Standby").toByteArray()
        )
    }

    override suspend fun doWork(): Result {
        return if (uploadAPlusMetricsUseCase.uploadMetrics()) {
            Result.success()
        } else {
            // A false result asks WorkManager to run this work again later under its backoff
            // policy.
            Result.retry()
        }
    }
}
