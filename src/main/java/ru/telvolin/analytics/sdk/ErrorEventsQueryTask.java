/*
 * Runs a prepared Room query against a CommonEventDao_Impl database and turns each row into a
 * CommonEventEntity. The event blob is deserialized through EventSerializer, and the id, attempt
 * number and sending flag are read as plain columns.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ErrorEventsQueryTask implements Callable<List<CommonEventEntity>> {

    public final CommonEventDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public ErrorEventsQueryTask(CommonEventDao_Impl commonEventDao, RoomSQLiteQuery query) {
        dao = commonEventDao;
        statement = query;
    }

    @Override
    public final List<CommonEventEntity> call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop, so a missing column
            // throws before any row is read.
            int eventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int attemptColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_number");
            int sendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_sending");
            // The list is sized to the row count, and an empty result returns an empty list rather
            // than null.
            ArrayList list = new ArrayList<CommonEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL event column hands null to the deserializer instead of an empty array.
                byte[] bytes = null;
                if (!cursor.isNull(eventColumn)) {
                    bytes = cursor.getBlob(eventColumn);
                }
                InternalEvent internalObject = EventSerializer.INSTANCE.deserialize(bytes);
                long id = cursor.getLong(idColumn);
                long attemptNumber = cursor.getLong(attemptColumn);
                boolean isSending = false;
                // The flag is stored as an integer, so any nonzero value, such as 1, reads as
                // true.
                if (cursor.getInt(sendingColumn) != 0) {
                    isSending = true;
                }
                list.add(new CommonEventEntity(internalObject, id, attemptNumber, isSending));
            }
            return list;
        } finally {
            // These run even if deserialization throws, so the cursor is closed and the
            // RoomSQLiteQuery is handed back to Room.
            cursor.close();
            statement.release();
        }
    }

}
