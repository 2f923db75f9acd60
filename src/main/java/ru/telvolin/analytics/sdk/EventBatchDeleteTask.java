/*
 * Deletes a list of entities through the ErrorEventDao_Impl delete adapter in one transaction, so
 * either every row goes or, on an exception, none does.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EventBatchDeleteTask implements Callable<Unit> {
    public final ErrorEventDao_Impl database;
    public final List entities;

    public EventBatchDeleteTask(ErrorEventDao_Impl errorEventDao, ArrayList list) {
        this.database = errorEventDao;
        this.entities = list;
    }

    @Override
    public final Unit call() {
        this.database.database.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity, and an empty list commits a
            // transaction that changes nothing.
            this.database.deleteAdapter.handleMultiple(this.entities);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
