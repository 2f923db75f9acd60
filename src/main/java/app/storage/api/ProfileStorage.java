/*
 * Suspending store of a UserProfile. save takes a profile that has no NotNull mark, load resumes
 * with one, and getFlow returns a t_2 from the coroutines flow package.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.t_2;

import org.jetbrains.annotations.NotNull;

import app.model3.UserProfile;

public interface ProfileStorage {

      Object save(
            UserProfile profile,
            @NotNull Continuation<? super Unit> continuation
      );

      Object load(
            @NotNull Continuation<? super UserProfile> continuation
      );

      @NotNull
      t_2 getFlow();
}
