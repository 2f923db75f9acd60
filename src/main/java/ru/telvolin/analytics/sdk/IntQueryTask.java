/*
 * Runs a prepared Room query and returns the first column of its first row as an Integer.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class IntQueryTask implements Callable<Integer> {

    public final CommonEventDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public IntQueryTask(CommonEventDao_Impl commonEventDao, RoomSQLiteQuery query) {
        dao = commonEventDao;
        statement = query;
    }

    @Override
    public final Integer call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        Integer result = null;
        try {
            // An empty result or a NULL first value returns null rather than 0, so callers must
            // handle a missing value.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Integer.valueOf(cursor.getInt(0));
            }
            return result;
        } finally {
            // The query is released even when reading throws, so Room can reuse it.
            cursor.close();
            statement.release();
        }
    }

}
