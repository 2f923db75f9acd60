package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.storage.data.storage.NotifiedDownloadStorageImpl$getNotifiedFlow$$inlined$map$1;

public interface NotifiedDownloadStorage {

      Object save(
            @NotNull String packageName,
            @NotNull Continuation<? super Unit> continuation
      );

      /**
       * Unlike save, remove is a plain call with no Continuation.
       */
      Unit remove(@NotNull String packageName);

      @NotNull
      NotifiedDownloadStorageImpl$getNotifiedFlow$$inlined$map$1 getNotifiedFlow();
}
