/*
 * Emits a single false in place of any upstream error, whatever the cause.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class ShouldRequestAdsCatchHandler {

    suspend fun handle(collector: FlowCollector<Boolean>, cause: Throwable) {
        collector.emit(false)
    }
}
