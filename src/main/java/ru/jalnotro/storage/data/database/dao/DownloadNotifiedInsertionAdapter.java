/*
 * Tells Room how to insert one DownloadNotifiedDb, with its package name filling the single
 * parameter. Because of INSERT OR REPLACE, a name that collides on a unique key replaces the
 * existing row instead of raising a constraint error.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import app.data.db.DownloadNotifiedDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class DownloadNotifiedInsertionAdapter extends EntityInsertionAdapter<DownloadNotifiedDb> {

    public DownloadNotifiedInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `download_notified` (`package_name`) VALUES (?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DownloadNotifiedDb downloadNotifiedDb) {
        statement.bindString(1, downloadNotifiedDb.packageName);
    }
}
