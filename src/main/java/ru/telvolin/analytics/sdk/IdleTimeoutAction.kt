package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

class IdleTimeoutAction (
    private val emitter: AnalyticsEventEmitter,
) {
    /**
     * Both emitters are disabled for the whole wait and re-enabled afterwards. A cancelled or
     * failed wait leaves both flags false.
     */
    suspend operator fun invoke() {
        emitter.getEventEmitter()
            .setFlag(false)

        emitter.getErrorEmitter()
            .setFlag(false)

        val conf = emitter.getConfigRepository()
            .getConfig()
        val timeout = conf.getIdleTimeout()
            .getTimeout()
        // The timeout is in seconds, so a timeout of 30 gives 30000 ms. The deadline uses the same
        // clock that awaitTime checks.
        val delayTime = 1000 * timeout

        val delayedTime =
            (emitter.getElapsedTimeSource().currentTimeMillis() +
                delayTime)
        Logger.v("EMITTER",
        "Idle timeout delay:$timeout seconds started"
        )
        CoroutineHelper.awaitTime(
            timestampMillis = delayedTime,
            precisionMs = 1000,
            src = emitter.getElapsedTimeSource(),
        )
        Logger.v("EMITTER",
        "Idle finished",
        )
        emitter.getEventEmitter()
            .setFlag(true)
        emitter.getErrorEmitter()
            .setFlag(true)

    }
}
