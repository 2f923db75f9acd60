/*
 * Inserts one preference entity through the DAO's insertAdapter inside a transaction and returns
 * Unit. PreferenceDao.handle passes it to Room's coroutine executor.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PreferenceInsertCallable implements Callable {
    public final PreferenceDao dao;
    public final PreferenceEntity entity;

    public PreferenceInsertCallable(PreferenceDao preferenceDao, PreferenceEntity preferenceEntity) {
        this.dao = preferenceDao;
        this.entity = preferenceEntity;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If insert throws, the transaction ends without setTransactionSuccessful, so the
            // write is rolled back.
            this.dao.database.endTransaction();
        }
    }
}
