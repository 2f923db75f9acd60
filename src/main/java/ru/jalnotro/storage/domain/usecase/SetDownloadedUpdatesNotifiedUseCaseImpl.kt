/*
 * Writes the downloaded-updates-notified flag into the stored UpdateInfo and leaves its other
 * fields as they were.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.UpdateInfo
import usecase.SetDownloadedUpdatesNotifiedUseCase

internal class SetDownloadedUpdatesNotifiedUseCaseImpl(
    private val updateDataStore: DataStore<UpdateInfo>,
) : SetDownloadedUpdatesNotifiedUseCase {
    override suspend fun setDownloadedUpdatesNotified(isNotified: Boolean) {
        // Errors from the DataStore update are caught and dropped.
        runCatching {
            updateDataStore.updateData { updateInfo ->
                runCatching {
                    // If building fails, the previous UpdateInfo is kept unchanged.
                    updateInfo.toBuilder()
                        .apply { setIsUpdatesDownloadedNotified(isNotified) }
                        .build()
                }.getOrDefault(updateInfo)
            }
        }
    }

}
