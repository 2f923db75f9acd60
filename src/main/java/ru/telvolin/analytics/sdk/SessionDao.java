/*
 * Coroutine-style session storage: one call saves a SessionEntity, the other returns the last one.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SessionDao {
    Object insertSession(@NotNull SessionEntity sessionEntity, @NotNull Continuation<? super Unit> continuation);

    Object getLastSession(@NotNull Continuation<? super SessionEntity> continuation);
}
