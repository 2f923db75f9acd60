package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        Object count;
        Cursor cursor = b5.b_2.b(this.owner.database, this.statement);

        try {
            // Stays null when there are no rows or the first column is NULL. Otherwise it is that
            // value as an Integer.
            count = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    count = Integer.valueOf(cursor.getInt(0));
                }
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return count;
    }

    public CountQueryCallable(ErrorEventDao owner, androidx.room.v_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    public final ErrorEventDao owner;

    public final androidx.room.v_2 statement;

}
