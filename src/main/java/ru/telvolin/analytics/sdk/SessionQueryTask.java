/*
 * Runs a prepared Room query and turns every row into a SessionWithRemovedEventEntity holding the
 * session id, session index and removed count.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SessionQueryTask implements Callable<List<SessionWithRemovedEventEntity>> {

    public final SessionWithRemovedEventDao database;
    public final RoomSQLiteQuery statement;

    public SessionQueryTask(SessionWithRemovedEventDao dao, RoomSQLiteQuery query) {
        database = dao;
        statement = query;
    }

    @Override
    public final List<SessionWithRemovedEventEntity> call() {
        Cursor cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // The indices are resolved by name once, before the loop, so a missing column throws
            // before any row is read.
            int sessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int sessionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionIndex");
            int countRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "countRemoved");
            // The list is sized to the row count, and an empty result returns an empty list rather
            // than null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL sessionId becomes null instead of a string. The two integer columns are
                // read directly with getInt.
                String string = cursor.isNull(sessionId) ? null : cursor.getString(sessionId);
                int i = cursor.getInt(sessionIndex);
                int i2 = cursor.getInt(countRemoved);
                list.add(new SessionWithRemovedEventEntity(string, i, i2));
            }
            return list;
        } finally {
            // Both steps run even if a row fails to read, so the cursor is closed and the query is
            // released for reuse.
            cursor.close();
            statement.release();
        }
    }

}
