package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.t_2;

import org.jetbrains.annotations.NotNull;

import app.model3.UserProfile2;

public interface ProfileStorage {

      Object save(
            UserProfile2 profile,
            @NotNull Continuation<? super Unit> continuation
      );

      Object load(
            @NotNull Continuation<? super UserProfile2> continuation
      );

      /**
       * Returns a flow of the profile.
       */
      @NotNull
      t_2 getFlow();
}
