package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.c_2;
import androidx.room.v_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.SettingsDb;
import b5.b_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.u_2;

import ru.jalnotro.storage.data.database.AppDatabase;

/**
 * DAO over app_bazar_settings. It offers one insert, a one-shot read of all rows and an observable
 * read.
 */
public final class AppSettingDaoImpl implements AplusMetricDao {
    public final RoomDatabase database;
    public final AppSettingInsertionAdapter settingInsertionAdapter;

    public AppSettingDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        settingInsertionAdapter = new AppSettingInsertionAdapter(database);
    }

    @Override
    public final Object insertMetric(SettingsDb settings, Continuation<? super Unit> continuation) {
        return c_2.c(database, new Callable<Unit>() {
            @NonNull
            @Override
            public final Unit call() throws Exception {
                // Insert and commit share one transaction, so a failing insert leaves the table
                // unchanged.
                database.beginTransaction();
                try {
                    settingInsertionAdapter.insert(settings);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllMetrics(Continuation<? super List<SettingsDb>> continuation) {
        final v_2 query = v_2.c(0, "SELECT `app_bazar_settings`.`system_name` AS `system_name`, `app_bazar_settings`.`value` AS `value` FROM app_bazar_settings");
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<List<SettingsDb>> callable = new Callable<List<SettingsDb>>() {
            @NonNull
            @Override
            public final List<SettingsDb> call() throws Exception {
                Cursor cursor = b_2.b(database, query);
                try {
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Reads by position: 0 is system_name and 1 is value, matching the SELECT
                        // order. Reordering the selected columns breaks this mapping.
                        arrayList.add(new SettingsDb(cursor.getString(0), cursor.getString(1)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return c_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final u_2 observeMetrics() {
        v_2 query = v_2.c(0, "SELECT `app_bazar_settings`.`system_name` AS `system_name`, `app_bazar_settings`.`value` AS `value` FROM app_bazar_settings");
        // Names the same table as the FROM clause. Keep the two in step if the query changes.
        String[] tableNames = {"app_bazar_settings"};
        AppSettingsCallable appSettingsCallable = new AppSettingsCallable(this, query);
        return c_2.a(this.database, tableNames, appSettingsCallable);
    }
}
