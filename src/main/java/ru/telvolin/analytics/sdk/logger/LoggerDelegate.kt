package ru.telvolin.analytics.sdk.logger

/** Receives the SDK's log lines that pass the configured [LogLevel2]. */
fun interface LoggerDelegate {
    fun log(level: LogLevel2, tag: String, message: String, throwable: Throwable?)
}
