package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import b5.b_2;

public final class IntQueryTask implements Callable<Integer> {

    public final CommonEventDao dao;
    public final RoomSQLiteQuery statement;

    public IntQueryTask(CommonEventDao commonEventDao, RoomSQLiteQuery query) {
        dao = commonEventDao;
        statement = query;
    }

    @Override
    public final Integer call() {
        // Cursor and query are released in finally, so each query serves one call.
        Cursor cursor = b_2.b(dao.database, statement);
        Integer result = null;
        try {
            // Returns null both for no rows and for a NULL first column, so the caller cannot tell
            // these cases apart.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Integer.valueOf(cursor.getInt(0));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
