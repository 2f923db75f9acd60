/*
 * Runs a prepared query on the error event DAO's database and maps each row into an
 * ErrorEventEntity, deserializing the event blob; the rows come back as an ArrayList that is empty
 * when nothing matches.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventsQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        ArrayList events;
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            // Column positions are looked up by name once, so the query may select columns in any
            // order, and a missing column throws before any row is read.
            int eventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int attemptNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_number");
            int isSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_sending");
            // Presized to the row count so the list does not grow while filling.
            events = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // A SQL NULL event reaches the deserializer as null.
                byte[] bytes = cursor.isNull(eventColumn) ? null : cursor.getBlob(eventColumn);
                InternalEvent event = EventSerializer.INSTANCE.deserialize(bytes);
                long id = cursor.getLong(idColumn);
                long attemptNumber = cursor.getLong(attemptNumberColumn);
                // Any non-zero value counts as sending.
                boolean isSending = cursor.getInt(isSendingColumn) != 0;
                events.add(new ErrorEventEntity(event, id, attemptNumber, isSending));
            }
        } finally {
            cursor.close();
            // The cursor and the pooled query are freed even if mapping throws.
            this.statement.release();
        }
        return events;
    }

    public EventsQueryCallable(ErrorEventDao_Impl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final ErrorEventDao_Impl owner;

    public final androidx.room.RoomSQLiteQuery statement;

}
