/*
 * Produces one String through a suspending call that takes a Kotlin Continuation.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RequestHandler {
    Object handleRequest(@NotNull Continuation<? super String> continuation);
}
