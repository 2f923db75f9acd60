/*
 * Hands one SessionWithRemovedEventEntity to the DAO's deletionAdapter inside a transaction and
 * returns Unit. The changed-row count that handle returns is discarded.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionUpsertTask implements Callable<Unit> {

    public final SessionWithRemovedEventDao database;
    public final SessionWithRemovedEventEntity entity;

    public SessionUpsertTask(SessionWithRemovedEventDao dao, SessionWithRemovedEventEntity sessionEntity) {
        database = dao;
        entity = sessionEntity;
    }

    @Override
    public final Unit call() {
        database.database.beginTransaction();
        try {
            database.deletionAdapter.handle(entity);
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If handle throws, the transaction ends without being marked successful and is rolled
            // back.
            database.database.endTransaction();
        }
    }

}
