/*
 * Declares the storage operations for notified package names: a Flow that emits the current list,
 * a suspending insert that takes a Continuation, and a plain blocking delete by package name.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import app.data.db.DownloadNotifiedDb;

public abstract class DownloadNotifiedDao {
    @NotNull
    public abstract Flow<List<DownloadNotifiedDb>> observePackageNames();

    public abstract Object insert(@NotNull DownloadNotifiedDb data,
            @NotNull Continuation<? super Unit> continuation);

    public abstract void deleteByPackageName(@NotNull String packageName);
}
