/*
 * Passes each foreground flag from a Boolean flow to the tracker's sync controller, logging it
 * first.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

internal class ForegroundCollector(private val tracker: SessionTracker) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleForeground(value)
    }

    private suspend fun handleForeground(isForeground: Boolean) {
        Logger.v("SESSION", "On new lifecycle isForeground:$isForeground")
        // Suspends collection until the sync returns, so flags are handled one at a time.
        tracker.sessionRepository.sync(isForeground)
    }
}
