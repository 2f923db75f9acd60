/*
 * Implements that contract with Room. insert runs the insertion adapter in a transaction as a
 * suspending call. observePackageNames builds a Flow whose callable reads download_notified again
 * whenever Room sees the table change. deleteByPackageName runs a shared delete statement
 * synchronously on the calling thread. Because insert and delete both write download_notified,
 * each committed change prompts a fresh emission from the flow.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.DownloadNotifiedDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class DownloadNotifiedDaoImpl extends DownloadNotifiedDao {
    public final RoomDatabase database;

    public final DownloadNotifiedInsertionAdapter insertionAdapter;

    public final DownloadNotifiedDeleteStatement deleteStatement;

    public DownloadNotifiedDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        insertionAdapter = new DownloadNotifiedInsertionAdapter(database);
        deleteStatement = new DownloadNotifiedDeleteStatement(database);
    }

    @Override
    public Object insert(final DownloadNotifiedDb downloadNotified,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(downloadNotified);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<DownloadNotifiedDb>> observePackageNames() {
        final String _sql = "SELECT `download_notified`.`package_name` AS `package_name` FROM download_notified";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is acquired here and handed to the callable, which keeps it across reruns
        // instead of releasing it after one read.
        return CoroutinesRoom.createFlow(database, false, new String[]{"download_notified"}, new DownloadNotifiedCallable(this, _statement));
    }

    @Override
    public void deleteByPackageName(final String packageName) {
        // This method blocks rather than suspends, so Room's check rejects a call made from a
        // coroutine context carried over from a suspending transaction.
        database.assertNotSuspendingTransaction();
        // acquire reuses the single compiled DELETE when it is free, and the outer finally gives
        // it back even if the delete fails.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, packageName);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }
}
