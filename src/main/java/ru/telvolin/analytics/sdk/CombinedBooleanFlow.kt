/*
 * Combines five source flows by position into one flag that says whether cached errors should be
 * sent now. The positions are: 0 is the error count, 1 is the idle-finished flag, 2 is the emitter
 * state, 3 is the configuration and 4 is the sync state. Any new value from any source recomputes
 * and logs the decision. Callers must pass the flows in exactly this order and with these types,
 * or the casts throw.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class CombinedBooleanFlow(private vararg val flows: Flow<Any?>) : Flow<Boolean> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) { booleans ->
            val errorsCount = booleans[0] as Int
            val idleFinished = booleans[1] as Boolean
            val emitterState = booleans[2] as EmitterState
            val conf = booleans[3] as Configuration
            val result = booleans[4] as SyncState

            // Sending counts as blocked while a sync is running, even when traffic is enabled.
            val isNetworkAvailable =
                conf.networkTrafficEnabled && result !is SyncState.Running
            val minErrorsCount = conf.minErrorsInCache
            // For example, with minErrorsInCache 5, a count of 5 sends, a count of 2 sends only
            // once idle has finished, and a count of 0 never sends.
            val isTimeToSend =
                (emitterState is EmitterState.Awaiting && isNetworkAvailable &&
                    (errorsCount >= minErrorsCount ||
                        (errorsCount > 0 && idleFinished)))

            Logger.v("EMITTER", "Is time to send Errors:$isTimeToSend, emitterState:${emitterState::class.java.simpleName}, isNetworkOk:$isNetworkAvailable, count:$errorsCount, minErrorsInCache:$minErrorsCount, isIdleFinished:$idleFinished")

            isTimeToSend
        }.collect(collector)
    }
}
