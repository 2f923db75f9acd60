package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.CoroutineHelper.awaitTime
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Waits until the errors retry time is reached, then sets the emitter state to awaiting
 */
internal class ErrorRetryTimeout(
    private val startTime: Long,
    private val emitter: ErrorsEmitter,
) {
    suspend operator fun invoke() {
        // The delay is logged in whole seconds, e.g. 90500 ms ahead logs 90. It is negative if
        // startTime has already passed.
        Logger.d("EMITTER", "Errors retry timeout delay:${(startTime - emitter.timeSource.currentTimeMillis()) / 1000} seconds started")
        awaitTime(startTime, 1000L, emitter.timeSource)
        Logger.d("EMITTER", "Errors retry timeout finished")
        // Sending resumes only after the wait ends.
        emitter.updateEmitterState(true)
    }
}
