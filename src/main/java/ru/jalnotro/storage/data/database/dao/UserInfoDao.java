package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.JalnoTroUserInfoDb;

/**
 * Keyed storage of JalnoTroUserInfoDb. getByKey is synchronous, while insert and delete suspend.
 */
public interface UserInfoDao {
   Object insert(@NotNull JalnoTroUserInfoDb userInfo, @NotNull Continuation<? super Unit> continuation);

   JalnoTroUserInfoDb getByKey(@NotNull String key);

   Object delete(@NotNull String key, @NotNull Continuation<? super Unit> continuation);
}
