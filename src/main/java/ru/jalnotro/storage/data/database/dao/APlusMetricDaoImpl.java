/*
 * Stores, deletes and reads metric rows in the aplus_metric table through Room. Each method hands
 * a Callable to CoroutinesRoom.execute, so the work runs as a suspending call. Writes wrap their
 * SQL in an explicit begin, mark-successful and end sequence, so a failing statement leaves
 * nothing behind. The read maps each cursor row into an APlusMetricDb and turns the two stored
 * longs into Dates through the database's Converters. That converter is fetched once and then
 * cached in a field guarded by this DAO's monitor, and the insertion adapter is given this DAO
 * when it is built.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.APlusMetricDb;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class APlusMetricDaoImpl implements APlusMetricDao {
    public final RoomDatabase database;
    /**
     * Null until getConverters first runs, which sets it under the DAO's monitor and returns the
     * same instance from then on.
     */
    public Converters converters;

    public final AplusMetricInsertAdapter insertionAdapter;

    public APlusMetricDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        insertionAdapter = new AplusMetricInsertAdapter(this, database);
        new AplusMetricDeleteStatement(database);
    }

    @Override
    public Object insertMetric(final APlusMetricDb aplusMetric, final Continuation<? super Unit> $completion) {
        // The true flag tells Room the callable writes inside a transaction, so Room dispatches it
        // on its transaction executor rather than its query executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(aplusMetric);
                    // This line is reached only if insert returns normally; if insert throws,
                    // endTransaction in the finally rolls the insert back and the exception
                    // reaches the caller.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteMetrics(final List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public final Unit call() throws Exception {
                // The IN list is built on each call because its length follows ids: for three ids
                // the SQL becomes DELETE FROM aplus_metric WHERE id IN (?,?,?).
                StringBuilder sb = new StringBuilder("DELETE FROM aplus_metric WHERE id IN (");
                StringUtil.appendPlaceholders(sb, ids.size());
                sb.append(")");
                SupportSQLiteStatement statement = database.compileStatement(sb.toString());
                // SQLite bind indexes start at 1, so the first id fills placeholder 1 and the n-th
                // id fills placeholder n.
                int i = 1;
                for (String str : ids) {
                    statement.bindString(i, str);
                    i++;
                }
                // Compiling and binding happen before the transaction opens, and only the
                // execution sits inside it, so a failed delete leaves the table as it was.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllMetrics(final Continuation<? super List<APlusMetricDb>> $completion) {
        // The aliased column list fixes cursor positions 0 to 4, which the mapping below reads by
        // number. The 0 is the count of bind arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `aplus_metric`.`id` AS `id`, `aplus_metric`.`package_name` AS `package_name`, `aplus_metric`.`start_time` AS `start_time`, `aplus_metric`.`end_time` AS `end_time`, `aplus_metric`.`auth_token` AS `auth_token` FROM aplus_metric", 0);
        CancellationSignal signal = new CancellationSignal();
        final Callable<List<APlusMetricDb>> callable = new Callable<List<APlusMetricDb>>() {
            @NonNull
            @Override
            public final List<APlusMetricDb> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // getCount sizes the list to the row count up front, and an empty table yields
                    // an empty list, not null.
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The converter is looked up on every row, but it is cached after the
                        // first lookup, so only the first row pays for getTypeConverter.
                        Converters converters = getConverters(APlusMetricDaoImpl.this);
                        // A NULL start_time is passed to longToDate as null. If the converter
                        // returns null, the whole read fails with IllegalStateException instead of
                        // building a metric that lacks a date, and end_time is checked the same
                        // way.
                        Date startTime = converters.longToDate(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
                        if (startTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date endTime = getConverters(APlusMetricDaoImpl.this).longToDate(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)));
                        if (endTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // The SELECT order is id, package_name, start_time, end_time, auth_token
                        // (positions 0 to 4), the constructor's order too.
                        APlusMetricDb metric = new APlusMetricDb(
                                cursor.getString(0),
                                cursor.getString(1),
                                startTime,
                                endTime,
                                cursor.getString(4)
                        );
                        arrayList.add(metric);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the pooled query released even when a row fails the
                    // date check, so the RoomSQLiteQuery goes back to Room's pool on both paths.
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, $completion);
    }

    // Lazily resolves the type converter registered with the database.
    public static Converters getConverters(APlusMetricDaoImpl dao) {
        // Locking on the DAO makes the null check and the assignment one step, so threads on
        // Room's executors all end up with the same converter instance.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(Converters.class);
            }
            return dao.converters;
        }
    }
}
