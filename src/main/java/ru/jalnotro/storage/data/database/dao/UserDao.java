package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import entity.UserDb;

/**
 * getById is synchronous and runs on the caller's thread. The implementation asserts it is not
 * inside a suspending transaction.
 */
public interface UserDao {
   UserDb getById(@NotNull String userId);

   @NotNull
   kotlinx.coroutines.flow.u_2 getFlowById(@NotNull String userId);

   Object insert(@NotNull UserDb user, @NotNull Continuation<? super Unit> continuation);

   Object deleteByUserId(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
}
