package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

import d5.f_2;

public final class ClearEventsTask implements Callable<Unit> {

    public final ErrorEventDao database;

    public ClearEventsTask(ErrorEventDao errorEventDao) {
        database = errorEventDao;
    }

    /**
     * The shared statement is acquired before the transaction and released after it ends, on
     * success or failure, so the adapter always gets it back.
     */
    @Override
    public final Unit call() {
        f_2 statement = database.updateAdapter.acquire();
        database.database.beginTransaction();
        try {
            statement.C();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.database.endTransaction();
            database.updateAdapter.release(statement);
        }
    }

}
