package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import entity.UserInfoDb;

/**
 * Keyed storage of UserInfoDb. getByKey is synchronous, while insert and delete suspend.
 */
public interface AppInfoDao {
   Object insert(@NotNull UserInfoDb userInfo, @NotNull Continuation<? super Unit> continuation);

   UserInfoDb getByKey(@NotNull String key);

   Object delete(@NotNull String key, @NotNull Continuation<? super Unit> continuation);
}
