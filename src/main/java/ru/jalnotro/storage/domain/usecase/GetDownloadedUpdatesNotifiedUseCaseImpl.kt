/*
 * Reads the downloaded-updates-notified flag from the update DataStore as a suspend call.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first
import app.model2.UpdateInfo
import usecase.GetDownloadedUpdatesNotifiedUseCase

internal class GetDownloadedUpdatesNotifiedUseCaseImpl(
    private val updateDataStore: DataStore<UpdateInfo>
) : GetDownloadedUpdatesNotifiedUseCase {

    override suspend fun fetchDownloadedUpdatesNotified(): Boolean =
        runCatching {
            // first() takes the current stored value and stops collecting; any read error is
            // folded into a false result.
            updateDataStore.data.first().isUpdatesDownloadedNotified
        }.fold(onSuccess = { it }, onFailure = { false })
}
