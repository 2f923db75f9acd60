package ru.jalnotro.main.feature.feed.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.util.isTrueValue

/**
 * Forwards a value when its null check does not pass [isTrueValue], or always when [onAllAvailabilities] is set.
 */
class FeedViewModelAPlusFilterCollector<T : Any?>(
    private val flowCollector: FlowCollector<T>,
    private val onAllAvailabilities: Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // With onAllAvailabilities set, every value is forwarded, including null; otherwise
        // isTrueValue decides.
        if (!(if (value != null) false else null).isTrueValue() || onAllAvailabilities) {
            flowCollector.emit(value)
        }
    }
}
