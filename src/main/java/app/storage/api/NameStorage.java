package app.storage.api;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface NameStorage {

      /**
       * Takes a raw ArrayList and an untyped Continuation.
       */
      Object saveAll(
            @NotNull ArrayList names,
            @NotNull Continuation continuation
      );

      Object delete(
            @NotNull String packageName,
            @NotNull Continuation<? super Unit> continuation
      );
}
