package ru.telvolin.sso.network;

import org.jetbrains.annotations.NotNull;

/** Decides whether an [AuthEvent] should be processed. */
public interface RequestFilter {
    /**
     * Returning false means the event is skipped and not processed.
     */
    boolean accept(@NotNull AuthEvent event);
}
