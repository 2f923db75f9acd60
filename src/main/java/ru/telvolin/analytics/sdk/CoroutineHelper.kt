/*
 * Coroutine helpers: one waits by polling a time source until it reaches a target time, the other
 * builds scopes where a failed child doesn't cancel its siblings.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

object CoroutineHelper {
    @JvmStatic
    suspend fun awaitTime(targetTime: Long, delayMillis: Long, timeSource: TimeSource) {
        // Re-checks the source after each delay, so a targetTime already passed returns at once.
        while (timeSource.currentTimeMillis() < targetTime) {
            delay(delayMillis)
        }
    }

    @JvmStatic
    fun createScope(
        dispatcher: CoroutineDispatcher
    ): CoroutineScope {
        return CoroutineScope(
            SupervisorJob() + dispatcher
        )
    }

}
