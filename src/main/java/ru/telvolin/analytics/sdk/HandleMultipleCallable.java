/*
 * Passes a list of common event entities to the DAO's batchAdapter in one transaction and returns
 * Unit, so the whole batch commits together or not at all.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HandleMultipleCallable implements Callable {
    public final CommonEventDao_Impl dao;
    public final List entities;

    public HandleMultipleCallable(CommonEventDao_Impl commonEventDao, ArrayList arrayList) {
        this.dao = commonEventDao;
        this.entities = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.batchAdapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ending the transaction in finally rolls back every entity in the batch if
            // handleMultiple throws partway through.
            this.dao.database.endTransaction();
        }
    }
}
