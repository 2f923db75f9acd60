/*
 * Takes one InternalEvent per suspending emit call, and the call completes with Unit.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EventEmitterController {
    Object emit(@NotNull InternalEvent internalEvent, @NotNull Continuation<? super Unit> continuation);
}
