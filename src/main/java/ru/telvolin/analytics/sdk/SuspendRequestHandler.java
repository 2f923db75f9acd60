/*
 * Suspending handler that takes no input and produces a String result.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendRequestHandler {
    Object handle(@NotNull Continuation<? super String> continuation);
}
