/*
 * Logs send errors at verbose level and works as a (Throwable) -> Unit handler.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal object NetworkErrorLogger : (Throwable) -> Unit {

    fun logError(error: Throwable) {
        Logger.v("NETWORK", "Status send data error:$error")
    }

    override fun invoke(error: Throwable) {
        logError(error)
    }

}
