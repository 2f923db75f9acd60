/*
 * Declares one suspending reset call, which resumes with Unit when it finishes.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Resettable {

      Object reset(
            @NotNull Continuation<? super Unit> continuation
      );
}
