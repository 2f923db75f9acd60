/*
 * Builds a DELETE with one placeholder per id, binds the ids in list order and runs it in a single
 * transaction, returning Unit.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteErrorEventsByIdsCallable implements Callable {
    public final ErrorEventDao_Impl dao;
    public final List ids;

    public DeleteErrorEventsByIdsCallable(ErrorEventDao_Impl errorEventDao, ArrayList arrayList) {
        this.dao = errorEventDao;
        this.ids = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM error_events WHERE id IN (");
        // appendPlaceholders writes one ? per id, separated by commas, so for ids [5, 9, 12] the
        // SQL becomes DELETE FROM error_events WHERE id IN (?,?,?).
        StringUtil.appendPlaceholders(builder, this.ids.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);
        // SQLite bind indexes start at 1, so index walks the placeholders in step with the list.
        int index = 1;
        for (Long id : (List<Long>) this.ids) {
            // A null id binds SQL NULL, which matches no row because a comparison with NULL is
            // never true in IN.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.longValue());
            }
            index++;
        }
        // The statement is compiled and bound before the transaction begins, and only the execute
        // runs inside it.
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
