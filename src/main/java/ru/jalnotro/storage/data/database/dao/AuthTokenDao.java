/*
 * Declares three suspending operations on stored auth tokens: insert an AuthTokenDb, delete one
 * identified by a string, and fetch one by key.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.AuthTokenDb;

public interface AuthTokenDao {
    Object insertItem(@NotNull AuthTokenDb authTokenDb,@NotNull Continuation<? super Unit> continuation);

    Object deleteItem(@NotNull String str,@NotNull Continuation<? super Unit> continuation);

    Object getItem(@NotNull String key, @NotNull Continuation<? super AuthTokenDb> continuation);
}
