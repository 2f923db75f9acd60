package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row to an ErrorEventEntity. No rows give an empty list, never null.
 */
public final class EventsQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        ArrayList events;
        Cursor cursor = b5.b_2.b(this.owner.database, this.statement);

        try {
            int eventColumn = b5.a_2.a(cursor, "event");
            int idColumn = b5.a_2.a(cursor, "id");
            int attemptNumberColumn = b5.a_2.a(cursor, "attempt_number");
            int isSendingColumn = b5.a_2.a(cursor, "is_sending");
            // The list is sized up front from the row count.
            events = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // A NULL event column is passed to deserialize as null bytes.
                byte[] bytes = cursor.isNull(eventColumn) ? null : cursor.getBlob(eventColumn);
                InternalEvent event = EventSerializer.deserialize(bytes);
                long id = cursor.getLong(idColumn);
                long attemptNumber = cursor.getLong(attemptNumberColumn);
                // Any non-zero is_sending value reads as true.
                boolean isSending = cursor.getInt(isSendingColumn) != 0;
                events.add(new ErrorEventEntity(event, id, attemptNumber, isSending));
            }
        } finally {
            // Runs even if deserialization throws part way through the rows.
            cursor.close();
            this.statement.release();
        }
        return events;
    }

    public EventsQueryCallable(ErrorEventDao owner, androidx.room.v_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final ErrorEventDao owner;

    public final androidx.room.v_2 statement;

}
