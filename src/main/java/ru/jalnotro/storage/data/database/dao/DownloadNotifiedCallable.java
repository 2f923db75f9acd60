/*
 * Reads every package name row from the query it holds and wraps each one in a DownloadNotifiedDb.
 * Room reruns it for each emission of the observePackageNames flow.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.DownloadNotifiedDb;
import androidx.room.util.DBUtil;

public final class DownloadNotifiedCallable implements Callable<List<DownloadNotifiedDb>> {
    public final DownloadNotifiedDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DownloadNotifiedCallable(DownloadNotifiedDaoImpl downloadNotifiedDaoImpl, RoomSQLiteQuery query) {
        this.dao = downloadNotifiedDaoImpl;
        this.statement = query;
    }

    @NonNull
    @Override
    public final List<DownloadNotifiedDb> call() throws Exception {
        // Each run opens a new cursor. Closing the cursor in finally does not release the query,
        // which later runs reuse.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // An empty table gives an empty list, and the flow emits that list like any other
            // result.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Position 0 is package_name, the only column the query selects.
                arrayList.add(new DownloadNotifiedDb(cursor.getString(0)));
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
