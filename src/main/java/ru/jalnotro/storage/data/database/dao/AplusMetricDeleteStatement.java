/*
 * Supplies a delete of one row by id from aplus_metric as a Room shared statement, which is
 * compiled once and reused across acquire and release pairs.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class AplusMetricDeleteStatement extends SharedSQLiteStatement {

    public AplusMetricDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM aplus_metric WHERE id=?";
    }
}
