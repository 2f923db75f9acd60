package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.compose.ui.text.font.c0_2;
import androidx.room.RoomDatabase;
import androidx.room.c_2;
import androidx.room.v_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.APlusMetricDb;
import b5.b_2;
import d5.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

/**
 * DAO over aplus_metric. Dates are stored as longs and turned into Date through the registered
 * Converters.
 */
public final class APlusMetricDaoImpl implements BoughtAppDao2 {
    public final RoomDatabase database;
    /**
     * Not final, because getConverters sets it on first use.
     */
    public Converters converters;

    public final AplusMetricInsertAdapter insertionAdapter;

    public APlusMetricDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        insertionAdapter = new AplusMetricInsertAdapter(this, database);
        new AplusMetricDeleteStatement(database);
    }

    @Override
    public Object insertBoughtApp(final APlusMetricDb aplusMetric, final Continuation<? super Unit> $completion) {
        return c_2.c(database, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(aplusMetric);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteBoughtApps(final List<String> ids, Continuation<? super Unit> continuation) {
        return c_2.c(database, new Callable<Unit>() {
            @NonNull
            @Override
            public final Unit call() throws Exception {
                // The IN list length depends on ids.size(), so the SQL is built and compiled on
                // every call instead of using a shared statement.
                StringBuilder sb = c0_2.f("DELETE FROM aplus_metric WHERE id IN (");
                b5.c_2.a(ids.size(), sb);
                sb.append(")");
                f_2 statement = database.compileStatement(sb.toString());
                int i = 1;
                // ids bind to positions 1..n in list order. For example, three ids take positions
                // 1, 2 and 3.
                for (String str : ids) {
                    statement.w(i, str);
                    i++;
                }
                database.beginTransaction();
                try {
                    statement.C();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllBoughtApps(final Continuation<? super List<APlusMetricDb>> $completion) {
        final v_2 query = v_2.c(0, "SELECT `aplus_metric`.`id` AS `id`, `aplus_metric`.`package_name` AS `package_name`, `aplus_metric`.`start_time` AS `start_time`, `aplus_metric`.`end_time` AS `end_time`, `aplus_metric`.`auth_token` AS `auth_token` FROM aplus_metric");
        CancellationSignal signal = new CancellationSignal();
        final Callable<List<APlusMetricDb>> callable = new Callable<List<APlusMetricDb>>() {
            @NonNull
            @Override
            public final List<APlusMetricDb> call() throws Exception {
                Cursor cursor = b_2.b(database, query);
                try {
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Fetched per row, but after the first call this is only a synchronized
                        // field read.
                        Converters converters = getConverters(APlusMetricDaoImpl.this);
                        // start_time and end_time must not be NULL. A NULL column or a null
                        // converter result aborts the whole read with IllegalStateException.
                        Date startTime = converters.longToDate(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
                        if (startTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date endTime = getConverters(APlusMetricDaoImpl.this).longToDate(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)));
                        if (endTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // The SELECT order is id, package_name, start_time, end_time, auth_token
                        // (positions 0 to 4). The constructor takes id, package_name and
                        // auth_token, then the two dates.
                        APlusMetricDb metric = new APlusMetricDb(
                                cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(4),
                                startTime,
                                endTime
                        );
                        arrayList.add(metric);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return c_2.b(database, signal, callable, $completion);
    }

    // Lazily resolves the type converter registered with the database.
    public static Converters getConverters(APlusMetricDaoImpl dao) {
        // The check and assignment run under the DAO's monitor, so concurrent readers store and
        // return a single instance.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(Converters.class);
            }
            return dao.converters;
        }
    }
}
