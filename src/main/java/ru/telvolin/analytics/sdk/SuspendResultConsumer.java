/*
 * Suspending handler that takes an InternalEvent and a Configuration and produces an
 * InternalEvent.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendResultConsumer {
    Object handle(@NotNull InternalEvent event, @NotNull Configuration configuration, @NotNull Continuation<? super InternalEvent> continuation);
}
