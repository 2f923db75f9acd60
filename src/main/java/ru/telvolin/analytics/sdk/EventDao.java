/*
 * Declares suspending access to stored EmitterEvent rows, each call taking a Kotlin Continuation.
 * The calls count rows, insert a list, delete by ids, clear all rows, set one event's attempt
 * number and load a batch sized by an int. observeCount instead returns a Flow of the row count.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EventDao {
    Object countEvents(@NotNull Continuation<? super Integer> continuation);

    Object deleteEvents(@NotNull ArrayList<Long> arrayList, @NotNull Continuation<? super Unit> continuation);

    Object insertEvents(@NotNull List<EmitterEvent> list, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> observeCount();

    Object updateAttemptNumber(@NotNull EmitterEvent emitterEvent, int attemptNumber, @NotNull Continuation<? super Unit> continuation);

    Object clearEvents(@NotNull Continuation<? super Unit> continuation);

    Object loadBatch(int batchSize, @NotNull Continuation<? super List<EmitterEvent>> continuation);
}
