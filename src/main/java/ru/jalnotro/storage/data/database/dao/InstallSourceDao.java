/*
 * Suspending access to install sources keyed by package name: look one up, store one, or remove
 * the one for a package, each completing through its Continuation.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.InstallSourceDb;

public interface InstallSourceDao {
   Object getByPackageName(@NotNull String packageName, @NotNull Continuation<? super InstallSourceDb> continuation);

   Object insert(@NotNull InstallSourceDb installSource, @NotNull Continuation<? super Unit> continuation);

   Object deleteByPackageName(@NotNull String packageName, @NotNull Continuation<? super Unit> continuation);
}
