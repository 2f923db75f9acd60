package ru.jalnotro.main.feature.feed.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.model4.Resource

/**
 * Emits whether the received user info resource holds data.
 */
class FeedViewModelUserInfoCollector(private val flowCollector: FlowCollector<Boolean>) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // Loading or error resources, and Data with null data, all emit false.
        flowCollector.emit(value is Resource.Data && value.data != null)
    }
}
