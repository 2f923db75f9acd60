/*
 * Saves, deletes and reads the auth_token row for a user id through Room. Each method takes a
 * Kotlin Continuation and passes a Callable to CoroutinesRoom.execute, so callers use it as a
 * suspend function. Writes use the insertion adapter and delete statement that the constructor
 * builds once, and each write runs inside a database transaction. The read binds the user id into
 * a pooled query and turns the first row into an AuthTokenDb, or returns null when no row is
 * found.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.AuthTokenDb;
import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "CatchMayIgnoreException"})
public final class AuthTokenDaoImpl implements AuthTokenDao {
    // The same database that the adapter and delete statement are built on, so all three
    // operations work against one connection pool and transaction scope.
    public final RoomDatabase __db;

    public final AuthTokenInsertionAdapter __insertionAdapterOfItemDb;

    public final AuthTokenDeleteStatement __deleteStatement;

    // The adapter and statement are created once here, so their compiled SQL is reused on every
    // insert and delete call.
    public AuthTokenDaoImpl(@NonNull final AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemDb = new AuthTokenInsertionAdapter(__db);
        this.__deleteStatement = new AuthTokenDeleteStatement(__db);
    }

    @Override
    public Object insertItem(final AuthTokenDb token, final Continuation<? super Unit> $completion) {
        // The true flag tells CoroutinesRoom that the callable runs inside a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block then rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfItemDb.insert(token);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteItem(final String userId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // The shared statement is handed out here and given back in the outer finally
                // block, so it is released even when the update fails.
                final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, userId);
                try {
                    // The transaction is nested inside the release block, so endTransaction always
                    // runs before the statement goes back to the pool.
                    __db.beginTransaction();
                    try {
                        // The returned row count is ignored, so deleting a user id that has no row
                        // completes without error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getItem(final String userId, final Continuation<? super AuthTokenDb> $completion) {
        // LIMIT 1 means at most one row is read, even if more rows share the user id.
        final String _sql = "SELECT * FROM auth_token WHERE user_id=? LIMIT 1";
        // Takes a query from Room's pool with one argument slot; the finally block in the callable
        // returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AuthTokenDb>() {
            @Override
            public AuthTokenDb call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if the column is absent from the result, so a schema
                    // mismatch fails here instead of reading the wrong column.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
                    final int _cursorIndexOfSsoIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "id_token");
                    final int _cursorIndexOfIsFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_login");
                    final AuthTokenDb _result;
                    // With no matching row, moveToFirst returns false and the method yields null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpAuthToken;
                        _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
                        final String _tmpRefreshToken;
                        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        final String _tmpSsoIdToken;
                        // Only id_token and is_first_login are checked for SQL NULL; the other
                        // three columns are read with getString directly.
                        if (_cursor.isNull(_cursorIndexOfSsoIdToken)) {
                            _tmpSsoIdToken = null;
                        } else {
                            _tmpSsoIdToken = _cursor.getString(_cursorIndexOfSsoIdToken);
                        }
                        final Boolean _tmpIsFirstLogin;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsFirstLogin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsFirstLogin);
                        }
                        // Stored as 0/1, null stays null
                        if (_tmp == null) {
                            _tmpIsFirstLogin = null;
                        } else {
                            // Any nonzero value reads as true, so a stored 2 gives true and only 0
                            // gives false.
                            _tmpIsFirstLogin = _tmp != 0;
                        }
                        _result = new AuthTokenDb(_tmpUserId, _tmpAuthToken, _tmpRefreshToken, _tmpSsoIdToken, _tmpIsFirstLogin);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, and both steps
                    // also run when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
