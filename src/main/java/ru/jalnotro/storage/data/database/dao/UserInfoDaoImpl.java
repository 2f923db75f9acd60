/*
 * Implements UserInfoDao on Room for the app_bazar_user_info table. insert and delete run as
 * transactions on Room's coroutine executor, through UserInfoInsertAdapter and the reusable
 * DeleteUserInfoStatement. getByKey reads one user on the calling thread. The Converters instance
 * is shared state: getConverters fetches it lazily, and the insert adapter also uses it when
 * binding dates.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.JalnoTroUserInfoDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UserInfoDaoImpl implements UserInfoDao {
  public final RoomDatabase __db;

  public final UserInfoInsertAdapter __insertAdapterOfUserInfoDb;

  public final DeleteUserInfoStatement __deleteUserInfoStatement;

  // This is null until getConverters first runs; read and write it only through that synchronized
  // method.
  public Converters __converters;

  public UserInfoDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserInfoDb = new UserInfoInsertAdapter(this, __db);
    this.__deleteUserInfoStatement = new DeleteUserInfoStatement(__db);
  }

  @Override
  public Object insert(final JalnoTroUserInfoDb user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls
          // back and nothing is written.
          __insertAdapterOfUserInfoDb.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement can be reused by other calls, so the id is bound each time before
        // executing; the release in the outer finally returns it even if the delete throws.
        final SupportSQLiteStatement _stmt = __deleteUserInfoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // executes the shared DELETE statement
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteUserInfoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public JalnoTroUserInfoDb getByKey(final String key) {
    // LIMIT 1 together with moveToFirst below yields at most one user; an unknown key returns
    // null.
    final String _sql = "SELECT * FROM app_bazar_user_info WHERE user_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    // Room's check that this blocking read is not made from a coroutine that carries a suspending
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a missing column fails here with IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final JalnoTroUserInfoDb _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        // user_id and phone are read without a null check, unlike the optional columns further
        // down.
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // Throws NullPointerException if no converters are registered; longToDate is static, so
        // the instance serves only this check.
        getConverters().getClass();
        _tmpCreatedAt = Converters.longToDate(_tmp);
        // created_at and updated_at are required: a value the converter maps to null aborts the
        // read with IllegalStateException rather than returning a partial user.
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        getConverters().getClass();
        _tmpUpdatedAt = Converters.longToDate(_tmp_1);
        if (_tmpUpdatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final String _tmpFirstName;
        // The five profile fields from first_name to email are optional: a NULL column becomes
        // null in the result.
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result = new JalnoTroUserInfoDb(_tmpUserId,_tmpPhone,_tmpCreatedAt,_tmpUpdatedAt,_tmpFirstName,_tmpLastName,_tmpAvatarUrl,_tmpAlias,_tmpEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is returned, and both steps run even if
      // mapping throws.
      _statement.release();
    }
  }

  // Fetches the registered Converters once and caches it. The method is synchronized on this DAO,
  // and UserInfoInsertAdapter reaches the field through this same method, so every access shares
  // one lock.
  public final synchronized Converters getConverters() {
    if (__converters == null) {
      __converters = __db.getTypeConverter(Converters.class);
    }
    return __converters;
  }
}
