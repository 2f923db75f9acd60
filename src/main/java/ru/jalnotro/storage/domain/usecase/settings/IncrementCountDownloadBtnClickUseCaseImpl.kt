/*
 * Increments the stored download-button click counter by one through DataStore's atomic
 * read-modify-write, suspending the caller until the write completes.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import callbacks.IncrementCountDownloadBtnClickUseCase
import app.model2.UserPreferences

class IncrementCountDownloadBtnClickUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>
) : IncrementCountDownloadBtnClickUseCase {

    override suspend fun invoke(): Unit {
        // Failures of the write are caught and dropped, so callers never see an exception and
        // cannot tell whether the count changed.
        runCatching {
            dataStore.updateData { current ->
                // Keep the stored preferences unchanged if building the update fails
                runCatching {
                    current.toBuilder().apply {
                        // Example: a stored count of 4 becomes 5.
                        setCountDownloadBtnClick(getCountDownloadBtnClick() + 1)
                    }.build()
                }.getOrElse { current }
            }
        }
        return Unit
    }
}
