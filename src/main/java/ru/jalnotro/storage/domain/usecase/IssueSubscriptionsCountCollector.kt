/*
 * Maps each incoming IssueState to its issueCount and passes that number to the downstream
 * collector.
 */
package ru.jalnotro.storage.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.model2.IssueState

class IssueSubscriptionsCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<IssueState> {
    override suspend fun emit(value: IssueState) {
        downstream.emit(value.issueCount)
    }
}
