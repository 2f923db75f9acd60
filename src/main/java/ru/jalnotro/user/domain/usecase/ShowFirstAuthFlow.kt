/*
 * Wraps a Boolean flow so each value reaching a collector is filtered by ShowFirstAuthCollector.
 */
package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowFirstAuthFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowFirstAuthCollector<Boolean>(collector))
    }
}
