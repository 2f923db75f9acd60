/*
 * Suspending store for job state that is observed as a Flow of UpdateStatus2. update writes a
 * running flag, a status string and a timestamp, along with a message that has no NotNull mark.
 * markStarted and markFinished each take a boxed Long timestamp, and clear takes only its
 * continuation.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import app.model3.UpdateStatus2;

public interface SyncStateStorage {

      Object update(
            boolean isRunning,
            @NotNull String status,
            long timestamp,
            String message,
            @NotNull Continuation<? super Unit> continuation
      );

      @NotNull
      Flow<UpdateStatus2> getStateFlow();

      Object clear(
            @NotNull Continuation<? super Unit> continuation
      );

      Object markStarted(
            Long timestamp,
            @NotNull Continuation<? super Unit> continuation
      );

      Object markFinished(
            Long timestamp,
            @NotNull Continuation<? super Unit> continuation
      );
}
