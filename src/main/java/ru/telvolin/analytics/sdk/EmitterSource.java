/*
 * Declares a store for a Configuration payload and its metadata. Each call reads, observes as a
 * StateFlow, saves or clears the payload, and the save and clear calls suspend on a Kotlin
 * Continuation.
 */
package ru.telvolin.analytics.sdk;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface EmitterSource {
    Object clear(@NotNull Continuation<? super Unit> continuation);

    Map<String, Object> getMetadata();

    @NotNull
    Configuration getPayload();

    @NotNull
    StateFlow<Configuration> observeEvents();

    Object saveEvent(@NotNull Configuration configuration2, @NotNull Continuation<? super Unit> continuation);
}
