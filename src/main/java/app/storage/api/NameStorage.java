package app.storage.api;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface NameStorage {

      /**
       * Takes the ids to look up and resumes with those of them that are stored.
       */
      Object saveAll(
            @NotNull ArrayList<String> names,
            @NotNull Continuation<? super List<String>> continuation
      );

      Object delete(
            @NotNull String packageName,
            @NotNull Continuation<? super Unit> continuation
      );
}
