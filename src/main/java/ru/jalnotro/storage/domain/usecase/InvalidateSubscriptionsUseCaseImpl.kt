/*
 * Stamps the stored IssueState with the current wall-clock time in milliseconds, replacing any
 * earlier invalidate timestamp.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.IssueState
import subscriptions.InvalidateSubscriptionsUseCase

class InvalidateSubscriptionsUseCaseImpl(
    private val subscriptionsDataStore: DataStore<IssueState>,
) : InvalidateSubscriptionsUseCase {
    override suspend fun invalidateSubscriptions() {
        // Failures of the DataStore write are swallowed, so callers get no exception.
        runCatching {
            subscriptionsDataStore.updateData { userPreferences ->
                runCatching {
                    // If building fails, the unchanged preferences are written back.
                    userPreferences.toBuilder()
                        .setInvalidateTimestamp(System.currentTimeMillis())
                        .build()
                }.getOrDefault(userPreferences)
            }
        }
    }

}
