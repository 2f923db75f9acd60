/*
 * Runs the DAO's shared clearStatement inside one transaction and returns Unit, so the work can be
 * handed off as a Callable.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearTransactionCallable implements Callable {
    public final CommonEventDao_Impl dao;

    public ClearTransactionCallable(CommonEventDao_Impl commonEventDao) {
        this.dao = commonEventDao;
    }

    @Override
    public final Object call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it returns to the shared pool even when the update throws.
        SupportSQLiteStatement acquire = this.dao.clearStatement.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.clearStatement.release(acquire);
        }
    }
}
