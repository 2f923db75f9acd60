/*
 * Suspend-shaped handler: process consumes a non-null String and completes through the
 * Continuation.
 */
package app.callback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface StringHandler {

    Object process(@NotNull String s, @NotNull Continuation<? super Unit> continuation);

}
