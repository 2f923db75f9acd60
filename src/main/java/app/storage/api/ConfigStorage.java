package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.config.ApiEnvironment;

public interface ConfigStorage {

      /**
       * Suspending; resumes with Unit after the save.
       */
      Object save(
            @NotNull ApiEnvironment config,
            @NotNull Continuation<? super Unit> continuation
      );
}
