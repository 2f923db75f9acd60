/*
 * Maintains the bought_apps rows of each user through Room. It offers single and batch inserts, a
 * delete and a read keyed by user id, and an update that hands this DAO, the user id and the list
 * to BoughtAppInsertAction inside Room's withTransaction. Each insert and the delete run inside
 * their own explicit transaction as a suspending CoroutinesRoom call, so a failure rolls back. The
 * delete borrows a shared compiled statement that must be acquired and released around each use.
 * The read binds the user id into a pooled query, which is released after mapping.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.BoughtAppDb;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class BoughtAppDaoImpl extends BoughtAppDao {

    public final RoomDatabase database;

    public final BoughtAppInsertAdapter boughtAppInsertionAdapter;

    /**
     * Shared statement whose single parameter is bound to a user id in deleteBoughtApps.
     */
    public final BoughtAppsDeleteStatement boughtAppDeleteStatement;

    public BoughtAppDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        this.boughtAppInsertionAdapter = new BoughtAppInsertAdapter(database);
        this.boughtAppDeleteStatement = new BoughtAppsDeleteStatement(database);
    }

    @Override
    public Object insertBoughtApp(final BoughtAppDb boughtApp, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    boughtAppInsertionAdapter.insert(boughtApp);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertBoughtApps(final List<BoughtAppDb> boughtApps,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // All items share one transaction: if the third of five inserts throws,
                // endTransaction also rolls back the first two.
                database.beginTransaction();
                try {
                    boughtAppInsertionAdapter.insert(boughtApps);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteBoughtApps(final String userId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, and the outer finally gives it
                // back once the transaction ends, whether or not the delete succeeded.
                final SharedSQLiteStatement deleteStatement = boughtAppDeleteStatement;
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;
                // Parameter index 1 receives the user id, which is bound before the transaction
                // opens.
                _stmt.bindString(_argIndex, userId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getBoughtApps(final String userId,
            final Continuation<? super List<BoughtAppDb>> $completion) {
        // SELECT * leaves the column order to the table definition, so the columns are located by
        // name below rather than by position. The 1 is the count of bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bought_apps WHERE user_id=?", 1);
        int _argIndex = 1;
        // The binding happens on the caller's thread before the callable is queued, so the query
        // is complete when Room runs it.
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BoughtAppDb>>() {
            @Override
            @NonNull
            public List<BoughtAppDb> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch
                    // surfaces here rather than as a wrong value.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final List<BoughtAppDb> _result = new ArrayList<BoughtAppDb>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BoughtAppDb _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpAppId;
                        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final String _tmpAppName;
                        // Only app_name and slug are read through an isNull check, so a NULL in
                        // either becomes a null field. The first three columns are read directly
                        // with getString.
                        if (_cursor.isNull(_cursorIndexOfAppName)) {
                            _tmpAppName = null;
                        } else {
                            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                        }
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        _item = new BoughtAppDb(_tmpUserId,_tmpAppId,_tmpPackageName,_tmpAppName,_tmpSlug);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even if mapping throws, so the
                    // pooled query always goes back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Unlike the other writes, this uses Room's suspending withTransaction, under which any Room
     * work done inside the block joins that same transaction.
     */
    @Override
    public Object updateBoughtApps(final String userId, final List boughtApps,
            final Continuation continuation) {
        // Runs the replacement inside a single database transaction.
        return RoomDatabaseKt.withTransaction(database, new BoughtAppInsertAction(this, userId, boughtApps), continuation);
    }
}
