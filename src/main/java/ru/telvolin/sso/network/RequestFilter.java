package ru.telvolin.sso.network;

import org.jetbrains.annotations.NotNull;

/** Sends an [AuthEvent] to the authorization log. */
public interface RequestFilter {
    /**
     * Returns whether the log accepted the event.
     */
    boolean sendLog(@NotNull AuthEvent event);
}
