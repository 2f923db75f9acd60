/*
 * Suspends until the emitter's time source reaches timeoutMillis, logging the start and the end,
 * then returns the emitter to the Awaiting state.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class RetryTimeoutLambda(private val timeoutMillis: Long, private val emitter: EventsEmitter) {
    suspend operator fun invoke() {
        Logger.d(
            "EMITTER",
            "Events retry timeout delay:${(timeoutMillis - emitter.timeSource.currentTimeMillis()) / 1_000} seconds started"
        )
        CoroutineHelper.awaitTime(timeoutMillis, 1000L, emitter.timeSource)
        Logger.d("EMITTER", "Events retry timeout finished")
        emitter.emitEmitterState(EmitterState.Awaiting)
    }
}
