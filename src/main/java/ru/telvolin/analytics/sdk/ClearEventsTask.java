/*
 * Runs the shared update statement held by an ErrorEventDao_Impl inside one transaction, as a
 * Callable. The statement comes from the DAO's shared adapter and is released after the
 * transaction ends.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearEventsTask implements Callable<Unit> {

    public final ErrorEventDao_Impl database;

    public ClearEventsTask(ErrorEventDao_Impl errorEventDao) {
        database = errorEventDao;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement statement = database.updateAdapter.acquire();
        // The transaction commits only if setTransactionSuccessful is reached, so an exception
        // from executeUpdateDelete makes endTransaction roll back.
        database.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.database.endTransaction();
            // Release comes after endTransaction so that the next acquire can reuse the shared
            // statement.
            database.updateAdapter.release(statement);
        }
    }

}
