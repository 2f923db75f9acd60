package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.h_2;

import app.data.db.DownloadNotifiedDb;
import d5.f_2;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class DownloadNotifiedInsertionAdapter extends h_2<DownloadNotifiedDb> {

    public DownloadNotifiedInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // A conflicting row is replaced rather than rejected. package_name is the only column
        // bound.
        return "INSERT OR REPLACE INTO `download_notified` (`package_name`) VALUES (?)";
    }

    @Override
    public final void bind(@NonNull f_2 statement, @NonNull DownloadNotifiedDb downloadNotifiedDb) {
        statement.w(1, downloadNotifiedDb.packageName);
    }
}
