/*
 * Waits until the given retry time, then sets the common buffer's retry state to Stopped so its
 * send readiness can turn true again. The remaining time is only logged, in whole seconds by
 * integer division; the wait runs through delayWithInterval with a one-second check interval.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.telvolin.analytics.sdk.core.coroutines.delayWithInterval
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventControllerImpl.RetryState
import ru.telvolin.analytics.sdk.logger.Logger

internal suspend fun CoroutineScope.retryTimeoutCommonEvent(
    sendRetryTime: Long,
    impl: EmitterEventControllerImpl
) {
    Log.d(
        EmitterEventControllerImpl.TAG,
        "Emitter check: Retry start: common"
    )

    val delayTime = sendRetryTime - impl.timeSource.now()
    Logger.d(
        EmitterEventControllerImpl.TAG,
        "Retry timeout delay: common:${delayTime / 1000} seconds started"
    )

    delayWithInterval(
        untilTime = sendRetryTime,
        checkInterval = 1000L
    )

    Logger.d(EmitterEventControllerImpl.TAG, "Retry timeout finished: common")
    impl.commonRetryState.emit(RetryState.Stopped)
}
