/*
 * Runs a prepared Room query on the DAO's database and maps only the first result row to a
 * CommonEventEntity, returning null when the cursor is empty. The query is single-use: call
 * releases it and closes the cursor in finally, whether mapping succeeds or throws.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CommonEventLoader implements Callable {
    public final RoomSQLiteQuery query;

    public final CommonEventDao_Impl database;

    public CommonEventLoader(CommonEventDao_Impl databasevar, RoomSQLiteQuery query) {
        this.database = databasevar;
        this.query = query;
    }


    public final Object call() throws Exception {
        ru.telvolin.analytics.sdk.CommonEventEntity commonEventEntity = null;
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // Columns are looked up by name, so the query may select them in any order.
            int eventIndex = CursorUtil.getColumnIndex(cursor, "event");
            int eventIdIndex = CursorUtil.getColumnIndex(cursor, "id");
            int eventIdAttemptNumber = CursorUtil.getColumnIndex(cursor, "attempt_number");
            int eventIdIsSending = CursorUtil.getColumnIndex(cursor, "is_sending");
            if (cursor.moveToFirst()) {
                byte[] event = null;
                // A NULL event column reaches deserialize as null instead of being read with
                // getBlob.
                if (!cursor.isNull(eventIndex)) {
                    event = cursor.getBlob(eventIndex);
                }

                InternalEvent nonNullEvent = EventSerializer.INSTANCE.deserialize(event);
                long id = cursor.getLong(eventIdIndex);
                long attemptNumber = cursor.getLong(eventIdAttemptNumber);
                // Any nonzero integer reads as true, matching the 1 or 0 written on insert.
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
