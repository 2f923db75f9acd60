/*
 * Passes one common event entity to the DAO's deleteAdapter inside a transaction and returns Unit,
 * so the call can run as a Callable.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEntityCallable implements Callable {
    public final CommonEventDao_Impl dao;
    public final CommonEventEntity entity;

    public DeleteEntityCallable(CommonEventDao_Impl commonEventDao, CommonEventEntity commonEventEntity) {
        this.dao = commonEventDao;
        this.entity = commonEventEntity;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If handle throws, setTransactionSuccessful is never reached, so ending the
            // transaction here rolls the change back.
            this.dao.database.endTransaction();
        }
    }
}
