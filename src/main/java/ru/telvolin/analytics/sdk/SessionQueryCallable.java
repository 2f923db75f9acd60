/*
 * Reads at most one session row from a prepared query, building a SessionEntity from the first row
 * or returning null when the result is empty.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SessionQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        SessionEntity session;
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            // Columns are found by name, and a missing column throws before any row is read.
            int sessionIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionIndex");
            int sessionCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionCountForDevice");

            if (cursor.moveToFirst()) {
                session = new SessionEntity(cursor.getInt(sessionIndexColumn), cursor.getLong(sessionCountColumn));
            } else {
                session = null;
            }
        } finally {
            cursor.close();
            // The pooled query is released along with the cursor in finally, so it must not be
            // reused after call.
            statement.release();
        }

        return session;
    }

    public SessionQueryCallable(SessionDaoImpl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final SessionDaoImpl owner;

    public final androidx.room.RoomSQLiteQuery statement;
}
