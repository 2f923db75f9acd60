package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public interface SuspendBatchHandler {
    Object handle(@NotNull PreferenceEntity preference, @NotNull BatchHandlerContinuation continuation);

    PreferenceEntity getBatch();
}
