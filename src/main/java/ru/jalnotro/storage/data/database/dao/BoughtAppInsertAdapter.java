package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;

import app.data.db.BoughtAppDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class BoughtAppInsertAdapter extends androidx.room.h_2 {
    @Override
    public final void bind(@NonNull d5.f_2 statement, @NonNull Object entity) {
        BoughtAppDb db = (BoughtAppDb) entity;
        statement.w(1, db.userId);
        statement.w(2, db.appId);
        statement.w(3, db.packageName);
        // appName and slug are the nullable fields; each null check picks a different binding call
        // for its position.
        if (db.appName == null) {
            statement.E0(4);
        } else {
            statement.w(4, db.appName);
        }
        if (db.slug == null) {
            statement.E0(5);
        } else {
            statement.w(5, db.slug);
        }
    }

    public BoughtAppInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Replaces a conflicting row rather than failing, so reinserting an app overwrites its
        // name and slug.
        return "INSERT OR REPLACE INTO `bought_apps` (`user_id`,`app_id`,`package_name`,`app_name`,`slug`) VALUES (?,?,?,?,?)";
    }
}
