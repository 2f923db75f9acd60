/*
 * Writes and reads key and value rows in app_bazar_settings through Room. insertSetting runs the
 * insertion adapter inside an explicit transaction as a suspending call. getAllSettings reads
 * every row once, and observeSettings returns a Flow that reads the table again whenever Room
 * reports it changed. Both reads map column 0 to the system name and column 1 to the value, in the
 * order fixed by the aliased SELECT.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.SettingsDb;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class AppSettingDaoImpl implements AppSettingDao {
    public final RoomDatabase database;
    public final AppSettingInsertionAdapter settingInsertionAdapter;

    public AppSettingDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        settingInsertionAdapter = new AppSettingInsertionAdapter(database);
    }

    @Override
    public final Object insertSetting(SettingsDb settings, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public final Unit call() throws Exception {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back, so the exception reaches the caller and nothing is written.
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
    public final Object getAllSettings(Continuation<? super List<SettingsDb>> continuation) {
        // The aliases put system_name at position 0 and value at position 1, which the constructor
        // call below relies on.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `app_bazar_settings`.`system_name` AS `system_name`, `app_bazar_settings`.`value` AS `value` FROM app_bazar_settings", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<List<SettingsDb>> callable = new Callable<List<SettingsDb>>() {
            @NonNull
            @Override
            public final List<SettingsDb> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new SettingsDb(cursor.getString(0), cursor.getString(1)));
                    }
                    return arrayList;
                } finally {
                    // The cursor and the pooled query are released here because this read runs
                    // only once, unlike the query behind the flow.
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Flow observeSettings() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `app_bazar_settings`.`system_name` AS `system_name`, `app_bazar_settings`.`value` AS `value` FROM app_bazar_settings", 0);
        // Naming the table lets Room's invalidation tracker rerun the callable after any committed
        // write to app_bazar_settings, including one made by insertSetting.
        String[] tableNames = {"app_bazar_settings"};
        // The callable holds the acquired query from here on, and this method does not release it.
        AppSettingsCallable appSettingsCallable = new AppSettingsCallable(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, appSettingsCallable);
    }
}
