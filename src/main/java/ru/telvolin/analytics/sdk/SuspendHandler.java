/*
 * Suspending handler that takes no input and produces an untyped result.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendHandler {
    Object handle(@NotNull Continuation<? super Object> continuation);
}
