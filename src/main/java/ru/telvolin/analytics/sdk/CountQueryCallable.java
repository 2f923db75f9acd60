/*
 * Runs a prepared Room query and returns the first column of its first row as an Integer, for use
 * as a count; the result is null when there are no rows or that cell is SQL NULL.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        Object count;
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            count = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    count = Integer.valueOf(cursor.getInt(0));
                }
            }
        } finally {
            // The cursor and the pooled query are freed in finally, even when reading throws, so
            // the query must not be reused after call.
            cursor.close();
            statement.release();
        }
        return count;
    }

    public CountQueryCallable(ErrorEventDao_Impl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final ErrorEventDao_Impl owner;

    public final androidx.room.RoomSQLiteQuery statement;

}
