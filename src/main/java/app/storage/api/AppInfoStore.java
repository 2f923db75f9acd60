/*
 * Kotlin suspend functions seen from Java, each returning through its Continuation. get resumes
 * with the AuthToken for a package name, save writes a token, and delete removes the one for a
 * package name.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.model3.AuthToken;

public interface AppInfoStore {

      Object get(
            @NotNull String packageName,
            @NotNull Continuation<? super AuthToken> continuation
      );

      Object save(
            @NotNull AuthToken authInfo,
            @NotNull Continuation<? super Unit> continuation
      );

      Object delete(
            @NotNull String packageName,
            @NotNull Continuation<? super Unit> continuation
      );
}
