/*
 * Empties the common_events table through the DAO's shared clear statement inside a transaction
 * and returns Unit.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllEventsCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.owner.clearQuery.acquire();
        this.owner.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            // The delete is committed only if this line runs; if executeUpdateDelete throws,
            // endTransaction rolls it back and the shared statement is still released for reuse.
            this.owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.owner.database.endTransaction();
            this.owner.clearQuery.release(stmt);
        }
    }

    public DeleteAllEventsCallable(ErrorEventDao_Impl owner) {
        this.owner = owner;
    }

    public final ErrorEventDao_Impl owner;

}
