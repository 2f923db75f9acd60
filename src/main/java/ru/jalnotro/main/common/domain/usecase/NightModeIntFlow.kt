/*
 * Maps a settings flow to the integer value of each emission's uiMode. Collector forwards every
 * item without filtering or deduplicating, so repeated values also reach downstream.
 */
package ru.jalnotro.main.common.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.JalnoTroSettings

internal class NightModeIntFlow(
    private val upstream: Flow<JalnoTroSettings>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(Collector(collector))
    }

    class Collector(
        private val downstream: FlowCollector<Int>,
    ) : FlowCollector<JalnoTroSettings> {
        override suspend fun emit(value: JalnoTroSettings) {
            downstream.emit(value.uiMode.value)
        }
    }
}
