/*
 * Makes the same kind of decision for errors: a snapshot of pending count, idle flag, error
 * emitter state and network configuration becomes a logged Boolean.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration

internal suspend fun EmitterEventControllerImpl.combine2Transform(
    collector: FlowCollector<Boolean>,
    vararg values: Any?
) {

    val count = values[0] as Int
    val isIdleFinished = values[1] as Boolean

    val emitterErrorEventState = values[2] as EmitterEventControllerImpl.EmitterState
    val networkConfiguration = values[3] as NetworkConfiguration?
    val isNetwork = networkConfiguration?.isConnected == true
    // The local networkConfiguration shadows the controller property, so the threshold has to be
    // read through this.
    val config = this.networkConfiguration
    val minErrorsInCache = config.minErrorsInCache

    LoggerProvider.getLogger().log(
        EmitterEventControllerImpl.TAG, "Emitter check is time to send Errors. " +
                "emitterErrorEventState:$emitterErrorEventState, isNetworkOk:$isNetwork, count:$count," +
                " minErrorsInCache:$minErrorsInCache, isIdleFinished:$isIdleFinished"
    )
    // E.g. minErrorsInCache 5: count 5 sends at once, count 2 sends only after idle finished, and
    // count 0 never sends.
    collector.emit(
        (emitterErrorEventState is EmitterEventControllerImpl.EmitterState.Stopped)
                && isNetwork && ((count >= minErrorsInCache)
                || (count > 0 && isIdleFinished))
    )
}
