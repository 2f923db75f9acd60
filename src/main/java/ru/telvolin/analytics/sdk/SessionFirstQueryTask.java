package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import b5.a_2;
import b5.b_2;

public final class SessionFirstQueryTask implements Callable<SessionWithRemovedEventEntity> {

    public final SessionWithRemovedEventDao database;
    public final RoomSQLiteQuery statement;

    public SessionFirstQueryTask(SessionWithRemovedEventDao dao, RoomSQLiteQuery query) {
        database = dao;
        statement = query;
    }

    @Override
    public final SessionWithRemovedEventEntity call() {
        // The query is released in finally, so each query object serves a single call.
        Cursor cursor = b_2.b(database.database, statement);
        try {
            int sessionId = a_2.a(cursor, "sessionId");
            int sessionIndex = a_2.a(cursor, "sessionIndex");
            int countRemoved = a_2.a(cursor, "countRemoved");
            // Only the first row is read. An empty result returns null instead of throwing, and a
            // NULL sessionId stays null.
            return cursor.moveToFirst() ?
                new SessionWithRemovedEventEntity(
                    cursor.isNull(sessionId) ? null : cursor.getString(sessionId),
                    cursor.getInt(sessionIndex),
                    cursor.getInt(countRemoved)) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
