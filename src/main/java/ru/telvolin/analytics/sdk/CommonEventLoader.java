package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumnUtils;
import dbutil.CursorUtils;

import java.util.concurrent.Callable;

/**
 * Reads the first row of the query as a CommonEventEntity and returns null when the result is
 * empty.
 */
public final class CommonEventLoader implements Callable {
    public final RoomSQLiteQuery query;

    public final CommonEventDao database;

    public CommonEventLoader(CommonEventDao databasevar, RoomSQLiteQuery query) {
        this.database = databasevar;
        this.query = query;
    }


    public final Object call() throws Exception {
        ru.telvolin.analytics.sdk.CommonEventEntity commonEventEntity = null;
        Cursor cursor = CursorUtils.query(this.database.database, this.query);
        try {
            int eventIndex = CursorColumnUtils.getColumnIndex(cursor, "event");
            int eventIdIndex = CursorColumnUtils.getColumnIndex(cursor, "id");
            int eventIdAttemptNumber = CursorColumnUtils.getColumnIndex(cursor, "attempt_number");
            int eventIdIsSending = CursorColumnUtils.getColumnIndex(cursor, "is_sending");
            // Only the first row is used; any further rows are ignored.
            if (cursor.moveToFirst()) {
                byte[] event = null;
                // A NULL blob reaches deserialize as null.
                if (!cursor.isNull(eventIndex)) {
                    event = cursor.getBlob(eventIndex);
                }

                InternalEvent nonNullEvent = this.database.lock.deserialize(event);
                long id = cursor.getLong(eventIdIndex);
                long attemptNumber = cursor.getLong(eventIdAttemptNumber);
                // is_sending is stored as an integer, and any non-zero value means true.
                boolean isSending = cursor.getInt(eventIdIsSending) != 0;

                commonEventEntity = new CommonEventEntity(nonNullEvent, id, attemptNumber, isSending);
            }

            return commonEventEntity;
        } finally {
            cursor.close();
            this.query.release();
        }

    }

}
