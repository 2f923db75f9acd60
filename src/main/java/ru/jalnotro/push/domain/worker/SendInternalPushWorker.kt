/*
 * Shows a locally built push notification from a background WorkManager job, unless the
 * authorization flow's first value reports that authorization is needed. The job turns its input
 * data into a string map and passes it to the show use case. Any exception becomes a failure
 * result; otherwise the job succeeds.
 */
package ru.jalnotro.push.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.callback.AuthorizeUseCase
import push.ShowPushUseCase
import app.util.isTrue
import kotlinx.coroutines.flow.first

internal class SendInternalPushWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val showInternalPush: ShowPushUseCase,
    private val needAuthorizeUseCase: AuthorizeUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return runCatching {
            val needAuthorize = needAuthorizeUseCase().first()
            if (!needAuthorize.isTrue()) {
                val data = workerParameters.inputData
                // Every input value is turned into text with toString, whatever its stored type,
                // because the show use case receives a string-to-string map.
                val internalData = data.keyValueMap
                    .mapValues { it.value.toString() }
                showInternalPush.show(internalData)
            }
            Result.success()
        }.getOrDefault(Result.failure())
    }
}
