package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.v_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.SettingsDb;
import b5.b_2;

/**
 * Runs the settings query again on each call, mapping column 0 to system_name and column 1 to
 * value.
 */
public final class AppSettingsCallable implements Callable<List<SettingsDb>> {
    public final AppSettingDaoImpl dao;
    public final v_2 statement;

    public AppSettingsCallable(AppSettingDaoImpl appSettingDaoImpl, v_2 query) {
        this.dao = appSettingDaoImpl;
        this.statement = query;
    }

    @NonNull
    @Override
    public final List<SettingsDb> call() throws Exception {
        Cursor cursor = b_2.b(dao.database, statement);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new SettingsDb(cursor.getString(0), cursor.getString(1)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. The statement stays bound for the next call.
            cursor.close();
        }
    }

    // The query is shared by every emission of the flow, so it is released only on collection.
    @Override
    public final void finalize() {
        statement.release();
    }
}
