package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads only the first row. An empty result gives null, not a default session.
 */
public final class SessionQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        SessionEntity session;
        Cursor cursor = b5.b_2.b(this.owner.database, this.statement);

        try {
            int sessionIndexColumn = b5.a_2.a(cursor, "sessionIndex");
            int sessionCountColumn = b5.a_2.a(cursor, "sessionCountForDevice");

            if (cursor.moveToFirst()) {
                session = new SessionEntity(cursor.getInt(sessionIndexColumn), cursor.getLong(sessionCountColumn));
            } else {
                session = null;
            }
        } finally {
            // The cursor is closed and the statement released whether or not reading succeeded.
            cursor.close();
            statement.release();
        }

        return session;
    }

    public SessionQueryCallable(SessionDaoImpl owner, androidx.room.v_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final SessionDaoImpl owner;

    public final androidx.room.v_2 statement;
}
