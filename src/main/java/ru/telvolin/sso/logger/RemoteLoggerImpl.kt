package ru.telvolin.sso.logger

import ru.telvolin.sso.logger.services.LogSink
import ru.telvolin.sso.metrica.CustomLogEvent

/** Writes each log line as a [LogMessage] to the sink. */
internal class RemoteLoggerImpl(
    private val sink: LogSink,
    private val messageFactory: LogMessageFactory,
) : SDKLogger {
    override fun d(tag: String, message: String, state: String?, category: SSOLogCategory?) {
        sink.write(messageFactory.createMessage(CustomLogEvent(tag, message, state, category)))
    }

    override fun e(tag: String, message: String, exception: Throwable?, state: String?, category: SSOLogCategory?) {
        val details = if (exception != null) "$message: $exception" else message
        sink.write(messageFactory.createMessage(CustomLogEvent(tag, details, state, category)))
    }
}
