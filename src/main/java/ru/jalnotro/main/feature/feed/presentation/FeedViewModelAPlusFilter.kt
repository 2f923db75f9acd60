/*
 * Wraps an A+ order flow so that collecting it passes every upstream value through
 * FeedViewModelAPlusFilterCollector, which uses onAllAvailabilities to decide whether to forward
 * it.
 */
package ru.jalnotro.main.feature.feed.presentation

import aplus.APlusOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the A+ order flow through [FeedViewModelAPlusFilterCollector].
 */
class FeedViewModelAPlusFilter(
    private val suspendFlow: Flow<APlusOrder?>,
    private val onAllAvailabilities: Boolean
) : Flow<APlusOrder?> {
    /**
     * Each call collects suspendFlow again, with a new filtering collector wrapped around the
     * caller's collector.
     */
    override suspend fun collect(flowCollector: FlowCollector<APlusOrder?>) =
        suspendFlow.collect(FeedViewModelAPlusFilterCollector(flowCollector, onAllAvailabilities))
}
