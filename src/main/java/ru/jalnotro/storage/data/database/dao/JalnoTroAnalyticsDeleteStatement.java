/*
 * Provides a shared, reusable compiled statement with no parameters that deletes every row from
 * app_bazar_analytics each time it is executed.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class JalnoTroAnalyticsDeleteStatement extends SharedSQLiteStatement {

    public JalnoTroAnalyticsDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM app_bazar_analytics";
    }
}
