/*
 * Kotlin suspend-shaped callback: deliver takes a non-null String and completes through the
 * Continuation.
 */
package app.callback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {

    public Object deliver(@NotNull String value, @NotNull Continuation<? super Unit> completion);

}
