/*
 * Deletes the common_events rows whose ids are in the given list, building one IN query sized to
 * the list, binding each id in order and running it inside a transaction.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCommonEventsCallable implements Callable {

    public final List eventIds;

    @Override
    public final Object call() throws Exception {

        StringBuilder stringBuilder = new StringBuilder("DELETE FROM common_events WHERE id IN (");
        // One placeholder per id, so three ids give DELETE FROM common_events WHERE id IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, this.eventIds.size());
        stringBuilder.append(")");
        String query = stringBuilder.toString();

        CommonEventDao_Impl commonEventDao = this.database;
        androidx.sqlite.db.SupportSQLiteStatement statement = commonEventDao.database.compileStatement(query);

        List list = this.eventIds;
        // SQLite bind indexes start at 1, so the first id goes to index 1.
        int argIndex = 1;

        for (Object eventId : list) {
            // A null entry binds NULL, which matches no row in an IN test; every other element
            // must be a Long or the cast throws ClassCastException.
            if (eventId == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, (Long) eventId);
            }
            ++argIndex;
        }

        commonEventDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            commonEventDao.database.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            commonEventDao.database.endTransaction();
        }
    }

    public DeleteCommonEventsCallable(CommonEventDao_Impl commonEventDao, ArrayList list) {
        this.database = commonEventDao;
        this.eventIds = list;
    }

    public final CommonEventDao_Impl database;

}
