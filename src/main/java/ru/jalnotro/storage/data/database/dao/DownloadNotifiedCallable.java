package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.v_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.DownloadNotifiedDb;
import b5.b_2;

/**
 * Runs the query again on each call. Each row's column 0, package_name, becomes one
 * DownloadNotifiedDb.
 */
public final class DownloadNotifiedCallable implements Callable<List<DownloadNotifiedDb>> {
    public final DownloadNotifiedDaoImpl dao;
    public final v_2 statement;

    public DownloadNotifiedCallable(DownloadNotifiedDaoImpl downloadNotifiedDaoImpl, v_2 query) {
        this.dao = downloadNotifiedDaoImpl;
        this.statement = query;
    }

    @NonNull
    @Override
    public final List<DownloadNotifiedDb> call() throws Exception {
        Cursor cursor = b_2.b(dao.database, statement);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new DownloadNotifiedDb(cursor.getString(0)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed. The statement is kept for later calls.
            cursor.close();
        }
    }

    // The query is shared by every emission of the flow, so it is released only on collection.
    @Override
    public final void finalize() {
        statement.release();
    }
}
