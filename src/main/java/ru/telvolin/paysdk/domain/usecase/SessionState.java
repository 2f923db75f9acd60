package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface SessionState {
    boolean isSessionActive();

    /**
     * Declared non-null whatever isSessionActive returns.
     */
    @NotNull
    String getSessionId();

    @NotNull
    StatusSessionType getSessionStatus();
}
