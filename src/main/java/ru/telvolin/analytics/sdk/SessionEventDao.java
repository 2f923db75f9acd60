/*
 * Declares suspending insertion of a list of SessionWithRemovedEvent values and loading them back
 * as a list.
 */
package ru.telvolin.analytics.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SessionEventDao {
    Object insertSessionEvents(@NotNull List<SessionWithRemovedEvent> list, @NotNull Continuation<? super Unit> continuation);
    Object loadSessionEvents(@NotNull Continuation<? super List<SessionWithRemovedEvent>> continuation);
}
