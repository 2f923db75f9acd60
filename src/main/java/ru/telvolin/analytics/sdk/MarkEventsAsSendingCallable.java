/*
 * Sets is_sending to 1 for each common_events row whose id is in the list, building an IN clause
 * with one placeholder per id and running the update inside a transaction on the DAO's database.
 */
package ru.telvolin.analytics.sdk;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkEventsAsSendingCallable implements Callable {

    public final List ids;

    public final CommonEventDao_Impl database;

    public MarkEventsAsSendingCallable(CommonEventDao_Impl databasevar, ArrayList list) {
        super();
        this.database = databasevar;
        this.ids = list;
    }

    public final Object call() throws Exception {
        String str = "UPDATE common_events SET is_sending = 1 where id IN (";
        StringBuilder sb = new StringBuilder(str);
        int idsSize = this.ids.size();
        // For three ids the SQL becomes "... where id IN (?,?,?)"; bind indexes start at 1, as
        // SQLite numbers them.
        StringUtil.appendPlaceholders(sb, idsSize);
        String appended = sb.append(")").toString();

        SupportSQLiteStatement statement = this.database.database.compileStatement(appended);

        int index = 1;
        for (Object item : this.ids) {
            if (item == null) {
                // NULL never compares equal in SQL, so a null element matches no row.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, ((Number) item).longValue());
            }

            ++index;
        }
        this.database.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without setTransactionSuccessful having run, for example when the update throws,
            // ending the transaction rolls the change back.
            this.database.database.endTransaction();

        }
    }
}
