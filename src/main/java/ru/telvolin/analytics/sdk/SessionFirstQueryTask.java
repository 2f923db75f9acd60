/*
 * Runs a prepared Room query and turns only its first row into a SessionWithRemovedEventEntity,
 * returning null when the query yields no rows.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SessionFirstQueryTask implements Callable<SessionWithRemovedEventEntity> {

    public final SessionWithRemovedEventDao database;
    public final RoomSQLiteQuery statement;

    public SessionFirstQueryTask(SessionWithRemovedEventDao dao, RoomSQLiteQuery query) {
        database = dao;
        statement = query;
    }

    @Override
    public final SessionWithRemovedEventEntity call() {
        Cursor cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // The indices are resolved by name before the cursor is positioned, so a missing
            // column throws even when the result is empty.
            int sessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int sessionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionIndex");
            int countRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "countRemoved");
            // moveToFirst is false on an empty cursor, so no entity is built. A NULL sessionId
            // becomes null rather than a string, and rows after the first are ignored.
            return cursor.moveToFirst() ?
                new SessionWithRemovedEventEntity(
                    cursor.isNull(sessionId) ? null : cursor.getString(sessionId),
                    cursor.getInt(sessionIndex),
                    cursor.getInt(countRemoved)) : null;
        } finally {
            // Both steps run whether or not reading throws, so the cursor is closed and the pooled
            // query is released.
            cursor.close();
            statement.release();
        }
    }

}
