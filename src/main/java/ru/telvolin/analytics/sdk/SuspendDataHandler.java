/*
 * Suspending handler that turns a LocationWrapper into an AddressWrapper.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendDataHandler {
    Object handle(@NotNull LocationWrapper location, @NotNull Continuation<? super AddressWrapper> continuation);
}
