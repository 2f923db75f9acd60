package ru.telvolin.sso.logger.services;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.logger.LogMessage;

/** Final sink for completed [LogMessage]s. */
public interface LogSink {
    /**
     * Called with a finished message; the argument must not be null.
     */
    void write(@NotNull LogMessage message);
}
