package ru.jalnotro.main.feature.feed.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model4.Resource

/**
 * Maps the user info flow to whether user data is present.
 */
class FeedViewModelUserInfoFlow(private val flow: Flow<Resource<*>>) : Flow<Boolean> {
    /**
     * One Boolean is emitted per resource, so repeated equal values still emit.
     */
    override suspend fun collect(flowCollector: FlowCollector<Boolean>) =
        flow.collect(FeedViewModelUserInfoCollector(flowCollector))
}
