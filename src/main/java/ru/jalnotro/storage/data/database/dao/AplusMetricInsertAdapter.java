/*
 * A Room insertion adapter for aplus_metric: createQuery gives an INSERT OR REPLACE with five
 * placeholders, and bind fills them from an APlusMetricDb, turning both time fields into longs
 * through Converters. A row that conflicts on a unique key replaces the old row instead of
 * failing.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.annotation.NonNull;

import app.data.db.APlusMetricDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class AplusMetricInsertAdapter extends EntityInsertionAdapter {
    public final APlusMetricDaoImpl dao;

    public AplusMetricInsertAdapter(APlusMetricDaoImpl aPlusMetricDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = aPlusMetricDaoImpl;
    }

    @Override // EntityInsertionAdapter
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `aplus_metric` (`id`,`package_name`,`start_time`,`end_time`,`auth_token`) VALUES (?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        // Room passes the entity as Object, so anything other than an APlusMetricDb throws
        // ClassCastException here.
        APlusMetricDb aPlusMetricDb = (APlusMetricDb) obj;
        // Indices start at 1 and follow createQuery's column order: id, package_name, start_time,
        // end_time, auth_token.
        statement.bindString(1, aPlusMetricDb.id);
        statement.bindString(2, aPlusMetricDb.packageName);
        Long startTimestamp = Converters.dateToLong(aPlusMetricDb.startTime);
        // When dateToLong returns null, the column gets SQL NULL, because bindLong needs a
        // primitive value.
        if (startTimestamp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, startTimestamp.longValue());
        }
        Long endTimestamp = Converters.dateToLong(aPlusMetricDb.endTime);
        if (endTimestamp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, endTimestamp.longValue());
        }
        statement.bindString(5, aPlusMetricDb.authToken);
    }
}
