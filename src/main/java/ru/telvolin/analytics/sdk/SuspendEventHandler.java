/*
 * Suspending handler that, given a Configuration, produces a list of CachedCrash values.
 */
package ru.telvolin.analytics.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendEventHandler {
    Object handle(@NotNull Configuration configuration, @NotNull Continuation<? super List<CachedCrash>> continuation);
}
