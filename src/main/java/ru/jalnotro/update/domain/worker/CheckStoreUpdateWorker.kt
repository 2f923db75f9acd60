/*
 * WorkManager job that records a store-installed analytics event, fetches update data and mirrors
 * it into the sync-state storage. An up-to-date answer clears the stored state, while update info
 * is saved and a background download is started. The fetch outcome then picks the worker result:
 * success, permanent failure on HTTP 404, or retry.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analyticsusecase.RecordStoreInstalledEventUseCase
import logging.AppLogger
import retrofit2.HttpException
import ru.jalnotro.update.domain.usecase.GetUpdateDataUseCase
import usecases.StartDownloadAppBazarInBackgroundUseCase
import app.model3.UpdateStatus2 as UpdateStatus
import app.storage.api.SyncStateStorage
import java.net.HttpURLConnection

class CheckStoreUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val getUpdateDataUseCase: GetUpdateDataUseCase,
    private val updateBazarStorage: SyncStateStorage,
    private val recordStoreInstalledRtkEventUseCase: RecordStoreInstalledEventUseCase,
    private val startDownloadJalnoTroInBackgroundUseCase: StartDownloadAppBazarInBackgroundUseCase,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        AppLogger.log("StoreUpdateStart CheckStoreUpdateWorker")
        // This runs before the fetch, so the event is recorded on every run, retries included.
        recordStoreInstalledRtkEventUseCase.recordStoreInstalledEvent()
        val result = getUpdateDataUseCase().map {
            when (it) {
                is UpdateStatus.UpToDate -> updateBazarStorage.clear()

                is UpdateStatus.UpdateInfo -> {
                    // The first argument is true only for the Critical subtype of UpdateInfo.
                    updateBazarStorage.update(
                        it is UpdateStatus.UpdateInfo.Critical,
                        it.versionName,
                        it.versionCode,
                        it.updateLink,
                    )
                    startDownloadJalnoTroInBackgroundUseCase.invoke()
                }
            }
            // This mapped value is discarded, because onSuccess below returns its own success.
            Result.success()
        }

        return result.fold(
            onSuccess = { _ -> Result.success() },
            onFailure = { throwable ->
                // A missing update (404) is final; any other error is retried later.
                val exception = throwable as? HttpException ?: throwable.cause as? HttpException
                when (exception?.code()) {
                    HttpURLConnection.HTTP_NOT_FOUND -> Result.failure()
                    else -> Result.retry()
                }
            },
        )
    }
}
