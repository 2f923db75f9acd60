/*
 * Sets is_sending to 1 on the error_events rows whose ids are in the list: it builds an IN query
 * with one placeholder per id, binds the ids in order and runs the update in a transaction.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkErrorsSendingCallable implements Callable {

    public final List eventIds;

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = new StringBuilder("UPDATE error_events SET is_sending = 1 where id IN (");
        // Two ids give UPDATE error_events SET is_sending = 1 where id IN (?,?).
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, this.eventIds.size());
        stringBuilder.append(")");
        String query = stringBuilder.toString();

        ErrorEventDao_Impl errorEventDao = this.owner;
        androidx.sqlite.db.SupportSQLiteStatement statement = errorEventDao.database.compileStatement(query);

        List list = this.eventIds;
        int argIndex = 1;

        for (Object eventId : list) {
            // Null ids bind NULL and mark nothing; other elements must be Long or the cast fails.
            if (eventId == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, (Long) eventId);
            }
            ++argIndex;
        }

        // The statement is compiled and bound before the transaction starts, so only the update
        // itself runs inside it.
        errorEventDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            errorEventDao.database.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            errorEventDao.database.endTransaction();
        }
    }

    public MarkErrorsSendingCallable(ErrorEventDao_Impl owner, ArrayList list) {
        this.owner = owner;
        this.eventIds = list;
    }

    public final ErrorEventDao_Impl owner;

}
