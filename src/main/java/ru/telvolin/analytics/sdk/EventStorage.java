/*
 * Declares the same event operations as EventDao: count, insert, delete by ids, clear, set an
 * attempt number and a Flow of the count. It differs in loading every stored EmitterEvent at once
 * instead of a sized batch.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EventStorage {
    Object countEvents(@NotNull Continuation<? super Integer> continuation);

    Object deleteEvents(@NotNull ArrayList<Long> ids, @NotNull Continuation<? super Unit> continuation);

    Object insertEvents(@NotNull List<EmitterEvent> list, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> observeCount();

    Object updateAttemptNumber(@NotNull EmitterEvent emitterEvent, int attemptNumber, @NotNull Continuation<? super Unit> continuation);

    Object clearEvents(@NotNull Continuation<? super Unit> continuation);

    Object loadAllEvents(@NotNull Continuation<? super List<EmitterEvent>> continuation);

}
