/*
 * Inserts one session through the DAO's insertion adapter inside a transaction and returns Unit.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionInsertCallable implements Callable {

    public final ru.telvolin.analytics.sdk.SessionEntity session;

    public final ru.telvolin.analytics.sdk.SessionDaoImpl sessionDao;

    public SessionInsertCallable(ru.telvolin.analytics.sdk.SessionDaoImpl SessionDao, ru.telvolin.analytics.sdk.SessionEntity session) {
        this.sessionDao = SessionDao;
        this.session = session;
    }

    public final Object call() throws Exception {
        this.sessionDao.database.beginTransaction();
        try {
            this.sessionDao.insertionAdapter.insert(this.session);
            // Marking success before endTransaction commits the insert; if insert throws, finally
            // still ends the transaction and the row is rolled back.
            this.sessionDao.database.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            this.sessionDao.database.endTransaction();
        }

    }
}
