/*
 * Turns a flow of IssueState into a flow of their invalidate timestamps, doing the mapping only
 * when the flow is collected.
 */
package ru.jalnotro.storage.domain.usecase

import app.model2.IssueState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetSubscriptionsInvalidateTimestampMappedFlow(
    private val upstream: Flow<IssueState>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collection gets a fresh wrapper, so collectors stay independent.
        upstream.collect(
            collector = GetSubscriptionsInvalidateTimestampMappedCollector(collector),
        )
    }
}
