/*
 * A single suspending operation that produces an Installation through a Kotlin continuation.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EventHandler {
    Object handle(@NotNull Continuation<? super Installation> continuation);
}
