/*
 * Stores or clears the issue count in the IssueState DataStore. A null count removes the field
 * rather than writing a value, and all errors are swallowed.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import en.UpdateIssueSubscriptionsCountUseCase
import app.model2.IssueState

class UpdateIssueSubscriptionsCountUseCaseImpl(
    private val subscriptionsDataStore: DataStore<IssueState>,
) : UpdateIssueSubscriptionsCountUseCase {
    override suspend fun updateIssueSubscriptionsCount(count: Int?) {
        // A failed write returns normally here instead of throwing.
        runCatching {
            subscriptionsDataStore.updateData { state ->
                // Keep the stored state if building the update fails.
                runCatching {
                    // For example, count 3 sets the field to 3, and null calls clearIssueCount.
                    state.toBuilder().also { builder ->
                        count?.let(builder::setIssueCount) ?: builder.clearIssueCount()
                    }.build()
                }.getOrDefault(state)
            }
        }
    }
}
