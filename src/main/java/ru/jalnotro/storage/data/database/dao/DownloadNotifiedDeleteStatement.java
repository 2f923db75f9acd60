/*
 * Provides Room's shared, reusable compiled statement that deletes the download_notified rows
 * matching one package name bound to parameter 1.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class DownloadNotifiedDeleteStatement extends SharedSQLiteStatement {

    public DownloadNotifiedDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM download_notified WHERE package_name=?";
    }
}
