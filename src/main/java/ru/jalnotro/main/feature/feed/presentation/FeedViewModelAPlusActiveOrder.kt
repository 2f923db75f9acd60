package ru.jalnotro.main.feature.feed.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null in place of the active A+ order when loading it fails.
 */
internal suspend fun <T> FlowCollector<T?>.emitNoActiveOrder(error: Throwable) {
    // The error is dropped, so a failed load looks the same as no order.
    emit(null)
}
