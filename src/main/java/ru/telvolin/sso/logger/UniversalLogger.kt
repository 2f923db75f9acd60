/*
 * Sends every log call to two sinks: the optional local logger from SSOAccountDependencies, which
 * gets "[tag] message" with SYSTEM as the fallback category, and the remote SDKLogger.
 */
package ru.telvolin.sso.logger

import ru.telvolin.sso.account.SSOAccountDependencies

internal class UniversalLogger(
    private val remoteLogger: SDKLogger
) : SDKLogger {
    override fun d(tag: String, message: String, state: String?, category: SSOLogCategory?) {
        SSOAccountDependencies.logger?.log(
            SSOLog.Debug("[$tag] $message", category ?: SSOLogCategory.SYSTEM)
        )
        // Only tag, message and state are forwarded, so the remote call gets the default null
        // category.
        remoteLogger.d(
            tag,
            message,
            state
        )
    }

    override fun e(
        tag: String,
        message: String,
        exception: Throwable?,
        state: String?,
        category: SSOLogCategory?
    ) {
        // When no local logger is set, only the remote logger records the error.
        SSOAccountDependencies.logger?.log(
            SSOLog.Error(
                "[$tag] $message",
                category ?: SSOLogCategory.SYSTEM,
                exception
            )
        )
        // The exception is only passed to the local logger
        remoteLogger.e(
            tag,
            message,
            state = state
        )
    }
}
