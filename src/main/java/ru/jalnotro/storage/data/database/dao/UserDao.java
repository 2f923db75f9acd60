/*
 * Access to stored users by user id: a blocking lookup, a Flow of that user, and suspending insert
 * and delete.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.JalnoTroUserDb;

public interface UserDao {
   JalnoTroUserDb getById(@NotNull String userId);

   @NotNull
   Flow<JalnoTroUserDb> getFlowById(@NotNull String userId);

   Object insert(@NotNull JalnoTroUserDb user, @NotNull Continuation<? super Unit> continuation);

   Object deleteByUserId(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
}
