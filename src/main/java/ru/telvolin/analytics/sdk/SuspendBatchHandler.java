/*
 * Suspending handler that consumes a PreferenceEntity, plus a getter for the current batch entity.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendBatchHandler {
    Object handle(@NotNull PreferenceEntity preference, @NotNull Continuation<? super Unit> continuation);

    PreferenceEntity getBatch();
}
