/*
 * Turns one snapshot of combined values (pending count, idle flag, emitter state, network
 * configuration) into a logged yes/no decision on sending events now.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration

internal suspend fun EmitterEventControllerImpl.combine1Transform(
    collector: FlowCollector<Boolean>,
    vararg values: Any?
) {
    val count = values[0] as Int
    val isIdleFinished = values[1] as Boolean
    val emitterState = values[2] as EmitterEventControllerImpl.EmitterState
    val isNetworkOk = (values[3] as NetworkConfiguration?)?.isConnected == true
    val eventsInRequest = networkConfiguration.batchSize
    LoggerProvider.getLogger().log(
        EmitterEventControllerImpl.TAG,
        "Emitter check is time to send Events. emitterState:" +
                "$emitterState, isNetworkOk:$isNetworkOk, count:$count, " +
                "eventsInRequest:$eventsInRequest, isIdleFinished:$isIdleFinished"
    )
    // True only while stopped and connected, when a full batch is pending or idle has finished
    // with anything pending; e.g. batch count 10: count 10 sends, count 3 waits for idle.
    collector.emit(
        (emitterState is EmitterEventControllerImpl.EmitterState.Stopped)
                && isNetworkOk
                && ((count >= eventsInRequest.count)
                || (count > 0 && isIdleFinished))
    )
}
