package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public interface SessionDao {
    /**
     * Both calls take a continuation and return Object, matching a Kotlin suspend signature.
     */
    Object insertSession(@NotNull SessionEntity sessionEntity, @NotNull DaoContinuation continuation);

    Object deleteSessions(@NotNull DaoContinuation continuation);
}
