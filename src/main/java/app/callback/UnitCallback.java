/*
 * Suspend-shaped callback with no input besides the Continuation that receives its completion.
 */
package app.callback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface UnitCallback {
    public Object refresh(@NotNull Continuation<? super Unit> completion);

}
