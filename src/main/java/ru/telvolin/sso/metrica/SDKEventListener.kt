package ru.telvolin.sso.metrica

import ru.telvolin.sso.logger.LogMessageFactory
import ru.telvolin.sso.logger.services.LogSink

/** Writes the SDK's own events to the log sink. */
internal class SDKEventListener(
    private val messageFactory: LogMessageFactory,
    private val sink: LogSink,
) : SSOEventListener {
    override fun onNewEvent(event: SSOEvent) {
        if (event is SSOCommonEvent) sink.write(messageFactory.createMessage(event))
    }
}
