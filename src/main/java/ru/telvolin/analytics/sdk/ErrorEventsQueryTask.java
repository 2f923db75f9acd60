package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import b5.a_2;
import b5.b_2;

public final class ErrorEventsQueryTask implements Callable<List<CommonEventEntity>> {

    public final CommonEventDao dao;
    public final RoomSQLiteQuery statement;

    public ErrorEventsQueryTask(CommonEventDao commonEventDao, RoomSQLiteQuery query) {
        dao = commonEventDao;
        statement = query;
    }

    @Override
    public final List<CommonEventEntity> call() {
        // Cursor and query are released in finally, so a failing conversion still frees them.
        Cursor cursor = b_2.b(dao.database, statement);
        try {
            int eventColumn = a_2.a(cursor, "event");
            int idColumn = a_2.a(cursor, "id");
            int attemptColumn = a_2.a(cursor, "attempt_number");
            int sendingColumn = a_2.a(cursor, "is_sending");
            // Presized to the row count; an empty result gives an empty list.
            ArrayList list = new ArrayList<CommonEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL event column is passed on to fromBytes as null bytes.
                byte[] bytes = null;
                if (!cursor.isNull(eventColumn)) {
                    bytes = cursor.getBlob(eventColumn);
                }
                InternalEvent internalObject = InternalEventConverter.fromBytes(bytes);
                // id and attempt_number are read as long values.
                long id = cursor.getLong(idColumn);
                long attemptNumber = cursor.getLong(attemptColumn);
                // is_sending is stored as an integer; any nonzero value means true.
                boolean isSending = false;
                if (cursor.getInt(sendingColumn) != 0) {
                    isSending = true;
                }
                list.add(new CommonEventEntity(internalObject, id, attemptNumber, isSending));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
