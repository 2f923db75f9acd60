/*
 * Stores UserInfo. save suspends to write one item, while find returns its result directly for a
 * package name without suspending.
 */
package app.storage.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.notify.UserInfo;

public interface UserInfoStorage {

      Object save(
            @NotNull UserInfo item,
            @NotNull Continuation<? super Unit> continuation
      );

      UserInfo find(@NotNull String packageName);
}
