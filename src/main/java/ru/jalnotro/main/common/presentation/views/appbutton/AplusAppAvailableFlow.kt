/*
 * Adapts a nullable flow into a Boolean? flow: each collect call collects upstream through
 * AplusAppAvailableCollector, which maps every value.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AplusAppAvailableFlow<T>(private val upstream: Flow<T?>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(
            AplusAppAvailableCollector(collector),
        )
    }
}
