/*
 * Inserts one SessionWithRemovedEventEntity through the DAO's insertion adapter inside a
 * transaction, committing only when the insert returns without throwing.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionInsertTask implements Callable<Unit> {

    public final SessionWithRemovedEventDao database;
    public final SessionWithRemovedEventEntity entity;

    public SessionInsertTask(SessionWithRemovedEventDao dao, SessionWithRemovedEventEntity sessionEntity) {
        database = dao;
        entity = sessionEntity;
    }

    @Override
    public final Unit call() {
        database.database.beginTransaction();
        try {
            database.insertionAdapter.insert(entity);
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the insert back.
            database.database.endTransaction();
        }
    }

}
