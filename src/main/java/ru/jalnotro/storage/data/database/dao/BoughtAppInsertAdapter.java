/*
 * A Room insertion adapter for bought_apps: bind fills the five placeholders of createQuery's
 * INSERT OR REPLACE from a BoughtAppDb, in the column order user_id, app_id, package_name,
 * app_name, slug.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.annotation.NonNull;

import app.data.db.BoughtAppDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class BoughtAppInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        // Room hands the entity over as Object, and anything other than a BoughtAppDb fails this
        // cast.
        BoughtAppDb db = (BoughtAppDb) entity;
        statement.bindString(1, db.userId);
        statement.bindString(2, db.appId);
        statement.bindString(3, db.packageName);
        // app_name and slug are the only fields checked for null; when they are absent, each
        // becomes SQL NULL.
        if (db.appName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, db.appName);
        }
        if (db.slug == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, db.slug);
        }
    }

    public BoughtAppInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `bought_apps` (`user_id`,`app_id`,`package_name`,`app_name`,`slug`) VALUES (?,?,?,?,?)";
    }
}
