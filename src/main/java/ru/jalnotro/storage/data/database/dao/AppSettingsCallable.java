/*
 * Reads every settings row from the query it is given and maps each row to a SettingsDb, serving
 * as the body that Room reruns for the observeSettings flow.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.SettingsDb;
import androidx.room.util.DBUtil;

public final class AppSettingsCallable implements Callable<List<SettingsDb>> {
    public final AppSettingDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AppSettingsCallable(AppSettingDaoImpl appSettingDaoImpl, RoomSQLiteQuery query) {
        this.dao = appSettingDaoImpl;
        this.statement = query;
    }

    @NonNull
    @Override
    public final List<SettingsDb> call() throws Exception {
        // Each run opens a new cursor on the same held query. The cursor is closed in finally, but
        // the query stays acquired for the next run.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Position 0 is system_name and position 1 is value, as aliased by the query built
                // in AppSettingDaoImpl.
                arrayList.add(new SettingsDb(cursor.getString(0), cursor.getString(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query is shared by every emission of the flow, so it is released only on collection.
    @Override
    public final void finalize() {
        statement.release();
    }
}
