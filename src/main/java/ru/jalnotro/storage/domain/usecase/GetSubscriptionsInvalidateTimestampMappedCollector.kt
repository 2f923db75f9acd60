/*
 * Adapts a Long collector by forwarding the invalidateTimestamp of each emitted IssueState.
 */
package ru.jalnotro.storage.domain.usecase

import app.model2.IssueState
import kotlinx.coroutines.flow.FlowCollector

class GetSubscriptionsInvalidateTimestampMappedCollector<T> internal constructor(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an IssueState throws a cast exception here.
        downstream.emit((value as IssueState).invalidateTimestamp)
    }
}
