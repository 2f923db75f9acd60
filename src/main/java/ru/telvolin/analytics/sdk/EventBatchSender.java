/*
 * Contract for building and sending event batches: buildBatch returns an error result directly,
 * while sendBatch takes the Kotlin coroutine form, receiving its RichEmitterEvent through a
 * Continuation.
 */
package ru.telvolin.analytics.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EventBatchSender {
    public RichEmitterError buildBatch(@NotNull EmitterEvent emitterEvent,
                                       int authProvider);

    public Object sendBatch(@NotNull EmitterEvent emitterEvent,
                            int authProvider,
                            boolean useSignature,
                            @NotNull List<SessionWithRemovedEvent> sessions,
                            @NotNull Continuation<? super RichEmitterEvent> continuation);
}
