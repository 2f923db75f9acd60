/*
 * Inserts one CommonEventEntity through the DAO's insert adapter inside a transaction and returns
 * the new row id.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

public final class InsertEventCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        CommonEventDao_Impl commonEventDao = this.database;
        commonEventDao.database.beginTransaction();
        try {
            long insertedId = commonEventDao.insertAdapter.insertAndReturnId(this.event);

            commonEventDao.database.setTransactionSuccessful();
            // The id is returned only after the commit mark; if insertion throws, endTransaction
            // rolls back and no id is returned.
            return insertedId;
        } finally {
            commonEventDao.database.endTransaction();
        }
    }

    public InsertEventCallable(CommonEventDao_Impl commonEventDao, CommonEventEntity event) {
        this.database = commonEventDao;
        this.event = event;
    }

    public final CommonEventDao_Impl database;

    public final CommonEventEntity event;

}
