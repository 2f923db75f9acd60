/*
 * Holds RtkInfo. save suspends while it writes one item, and get returns a Flow of items for
 * observers to collect.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

import app.config.RtkInfo;

public interface RtkInfoStorage {

      Object save(
            @NotNull RtkInfo item,
            @NotNull Continuation<? super Unit> continuation
      );

      @NotNull
      Flow<RtkInfo> get();
}
