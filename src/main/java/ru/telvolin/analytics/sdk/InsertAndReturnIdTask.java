/*
 * Inserts one ErrorEventEntity through the DAO's insert adapter inside a transaction and returns
 * the new SQLite row id boxed as a Long.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

public final class InsertAndReturnIdTask implements Callable<Long> {

    public final ErrorEventDao_Impl database;
    public final ErrorEventEntity entity;

    public InsertAndReturnIdTask(ErrorEventDao_Impl errorEventDao, ErrorEventEntity errorEventEntity) {
        database = errorEventDao;
        entity = errorEventEntity;
    }

    @Override
    public final Long call() {
        database.database.beginTransaction();
        try {
            // If the insert throws, the transaction ends without being marked successful and is
            // rolled back, so no id is returned.
            long rowId = database.insertAdapter.insertAndReturnId(entity);
            database.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.database.endTransaction();
        }
    }

}
