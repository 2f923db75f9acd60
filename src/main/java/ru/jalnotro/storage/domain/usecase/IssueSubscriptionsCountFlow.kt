/*
 * Exposes an IssueState flow as a flow of issue counts by collecting upstream through
 * IssueSubscriptionsCountCollector on each collect call.
 */
package ru.jalnotro.storage.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.IssueState

class IssueSubscriptionsCountFlow(
    private val upstream: Flow<IssueState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IssueSubscriptionsCountCollector(collector))
    }
}
