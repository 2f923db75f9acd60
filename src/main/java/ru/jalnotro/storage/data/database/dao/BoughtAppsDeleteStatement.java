/*
 * A shared Room statement that deletes every bought_apps row for one user id, which is bound to
 * its single placeholder. Room reuses the compiled statement across calls.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class BoughtAppsDeleteStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM bought_apps WHERE user_id=?";
    }

    public BoughtAppsDeleteStatement(AppDatabase database) {
        super(database);
    }
}
