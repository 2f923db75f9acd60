/*
 * Pauses both emitters for the configured idle timeout. It turns their flags off, waits until the
 * elapsed-time clock reaches now plus the timeout, then turns the flags back on.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal class IdleTimeoutAction (
    private val emitter: AnalyticsEventEmitter,
) {
    suspend operator fun invoke() {
        emitter.eventEmitter
            .setFlag(false)

        emitter.errorEmitter
            .setFlag(false)

        val conf = emitter.configRepository
            .getPayload()
        val timeout = conf.idleTimeout
            .timeout
        // The timeout is taken as seconds, so 30 becomes 30000 ms.
        val delayTime = 1000 * timeout

        val delayedTime =
            (emitter.elapsedTimeSource.currentTimeMillis() +
                delayTime)
        Logger.v("EMITTER",
        "Idle timeout delay:$timeout seconds started"
        )
        // Waits on the same time source that produced delayedTime, in 1000 ms steps.
        CoroutineHelper.awaitTime(
            targetTime = delayedTime,
            delayMillis = 1000,
            timeSource = emitter.elapsedTimeSource,
        )
        Logger.v("EMITTER",
        "Idle finished",
        )
        // If the wait is cancelled or throws, these lines never run and both flags stay false.
        emitter.eventEmitter
            .setFlag(true)
        emitter.errorEmitter
            .setFlag(true)

    }
}
