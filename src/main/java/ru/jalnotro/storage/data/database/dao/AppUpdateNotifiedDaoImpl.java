/*
 * Implements AppUpdateNotifiedDao on Room. Inserts go through AppUpdateNotifiedInsertAdapter
 * inside a transaction run on Room's coroutine executor. findByPackageName queries
 * app_update_notified on the calling thread and maps the first matching row to an
 * AppUpdateNotifiedDb.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.AppUpdateNotifiedDb;
import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppUpdateNotifiedDaoImpl extends AppUpdateNotifiedDao {
  public final RoomDatabase __db;

  public final AppUpdateNotifiedInsertAdapter __insertAdapterOfAppUpdateNotifiedDb;

  public AppUpdateNotifiedDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppUpdateNotifiedDb = new AppUpdateNotifiedInsertAdapter(__db);
  }

  @Override
  public Object insertNotified(final AppUpdateNotifiedDb notified,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; the returned Object is
    // either the result or Kotlin's suspension marker, as with any suspend function called from
    // Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert commits only if setTransactionSuccessful is reached; an exception from the
        // adapter skips it, so endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertAdapterOfAppUpdateNotifiedDb.insert(notified);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public AppUpdateNotifiedDb findByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM app_update_notified WHERE package_name=?";
    // Statements come from a shared pool, so this one must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, packageName);
    // Room's check that this blocking read is not made from a coroutine carrying a suspending
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final AppUpdateNotifiedDb _result;
      // Only the first row is read; with no matching package the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final long _tmpCode;
        _tmpCode = _cursor.getLong(_cursorIndexOfCode);
        _result = new AppUpdateNotifiedDb(_tmpPackageName,_tmpCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
