package ru.jalnotro.analytics.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.defaults.SendAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.JalnoTroAnalyticsStorageWrapper

/**
 * Sends the store's own analytics events that wait in local storage. The send use case keeps the
 * events the server did not take, so the next run sends them again.
 */
class SyncJalnoTroAnalyticsWorker(
    context: Context,
    params: WorkerParameters,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val analyticsStorage: JalnoTroAnalyticsStorageWrapper,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val events = analyticsStorage.jalnoTroAnalyticsStorage.load()
        if (events.isNotEmpty()) {
            sendAnalyticsUseCase.sendData(events)
        }
        return Result.success()
    }
}
