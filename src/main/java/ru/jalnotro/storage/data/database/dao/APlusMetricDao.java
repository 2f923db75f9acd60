/*
 * A DAO contract for APlusMetricDb rows: insert one row, read all rows, and delete by a list of
 * strings. Each method takes a Continuation, the Kotlin suspend calling convention.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.List;

import app.data.db.APlusMetricDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface APlusMetricDao {
    Object deleteMetrics(@NotNull List<String> list, @NotNull Continuation<? super Unit> continuation);

    Object getAllMetrics(@NotNull Continuation<? super List<APlusMetricDb>> continuation);

    Object insertMetric(@NotNull APlusMetricDb aPlusMetricDb, @NotNull Continuation<? super Unit> continuation);
}
