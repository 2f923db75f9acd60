/*
 * Java view of a suspending call: execute receives the continuation and returns Object.
 */
package app.analytics.defaults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendAction {
    Object execute(@NotNull Continuation<? super Unit> continuation);
}
