/*
 * Declares storage for app-update notification records: a suspending insert that completes through
 * a Continuation, and a blocking lookup of one record by package name.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.AppUpdateNotifiedDb;

public abstract class AppUpdateNotifiedDao {

    public abstract Object insertNotified(@NotNull AppUpdateNotifiedDb appUpdateNotifiedDb, @NotNull Continuation<? super Unit> continuation);

    public abstract AppUpdateNotifiedDb findByPackageName(@NotNull String packageName);
}
