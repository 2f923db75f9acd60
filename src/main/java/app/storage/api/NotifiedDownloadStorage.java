/*
 * Tracks package names. save suspends to store one, remove returns Unit without suspending, and
 * the flow emits lists of stored names.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface NotifiedDownloadStorage {

      Object save(
            @NotNull String packageName,
            @NotNull Continuation<? super Unit> continuation
      );

      Unit remove(@NotNull String packageName);

      @NotNull
      Flow<List<String>> getNotifiedFlow();
}
