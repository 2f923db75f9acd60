/*
 * Pauses sending for the configured idle timeout: networkAvailable stays false for the whole wait
 * and turns true again afterwards.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import ru.telvolin.analytics.sdk.core.coroutines.delayWithInterval
import ru.telvolin.analytics.sdk.logger.LoggerProvider

internal suspend fun EmitterEventControllerImpl.runIdleTimeout() {
    networkAvailable.value = false
    val startTime = timeSource.now()
    // Seconds are scaled by 1000 to match the start time's units, so a 30-second timeout started
    // at 1000 gives idleEnd 31000.
    val idleEnd = startTime + emitterConfiguration.idleTimeout.seconds() * 1000
    LoggerProvider.logger.log(
        tag = EmitterEventControllerImpl.TAG,
        message = "Idle timeout delay:${emitterConfiguration.idleTimeout.seconds()} seconds started"
    )
    delayWithInterval(delayTo = idleEnd, pingInterval = 1000)
    LoggerProvider.logger.log(tag = EmitterEventControllerImpl.TAG, message = "Idle finished")
    networkAvailable.value = true
}
