package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import b5.a_2;
import b5.b_2;

public final class SessionQueryTask implements Callable<List<SessionWithRemovedEventEntity>> {

    public final SessionWithRemovedEventDao database;
    public final RoomSQLiteQuery statement;

    public SessionQueryTask(SessionWithRemovedEventDao dao, RoomSQLiteQuery query) {
        database = dao;
        statement = query;
    }

    /**
     * Cursor and query are released in finally even if mapping throws, so this query cannot be
     * reused after call.
     */
    @Override
    public final List<SessionWithRemovedEventEntity> call() {
        Cursor cursor = b_2.b(database.database, statement);
        try {
            // Column indexes are looked up by name once, before iterating rows.
            int sessionId = a_2.a(cursor, "sessionId");
            int sessionIndex = a_2.a(cursor, "sessionIndex");
            int countRemoved = a_2.a(cursor, "countRemoved");
            // Presized to the row count; no rows yield an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL sessionId is kept as null, while the int columns are read with getInt.
                String string = cursor.isNull(sessionId) ? null : cursor.getString(sessionId);
                int i = cursor.getInt(sessionIndex);
                int i2 = cursor.getInt(countRemoved);
                list.add(new SessionWithRemovedEventEntity(string, i, i2));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
