package ru.jalnotro.storage.data.database.dao;

import java.util.ArrayList;
import java.util.List;

import app.data.db.JalnoTroAnalyticsDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Returning Object with a trailing Continuation is how Kotlin suspend functions appear from Java.
 */
public interface JalnoTroAnalyticsDao {
    Object getAll(@NotNull Continuation<? super List<JalnoTroAnalyticsDb>> continuation);

    Object insert(@NotNull JalnoTroAnalyticsDb data,
            @NotNull Continuation<? super Unit> continuation);

    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    Object deleteByIds(@NotNull ArrayList ids, @NotNull Continuation continuation);
}
