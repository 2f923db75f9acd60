/*
 * Single method r takes a Continuation expecting f_2 and returns Object.
 */
package coil.size;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface g_2 {
    Object r(@NotNull Continuation<? super f_2> continuation);
}
