/*
 * Implements SeenArticleDao on Room for the seen_article table. Inserts go through
 * SeenArticleInsertAdapter in a transaction. filterSeenIds builds a query sized to its input and
 * runs it on Room's coroutine executor.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.SeenArticleDb;
import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SeenArticleDaoImpl implements SeenArticleDao {
  public final RoomDatabase __db;

  public final SeenArticleInsertAdapter __insertAdapterOfSeenArticleDb;

  public SeenArticleDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSeenArticleDb = new SeenArticleInsertAdapter(__db);
  }

  @Override
  public Object insertSeenArticle(final SeenArticleDb seenArticleDb,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSeenArticleDb.insert(seenArticleDb);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object filterSeenIds(final List<String> ids,
      final Continuation<? super List<String>> $completion) {
    // The IN list needs one placeholder per id, so the SQL is built on each call: for ids
    // ["a","b","c"] it becomes SELECT id FROM seen_article WHERE id IN (?,?,?) with three
    // arguments.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT id FROM seen_article WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are numbered from 1 in list order, so "a" binds to 1, "b" to 2 and "c" to 3;
    // duplicate ids each take their own slot.
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs the read outside a transaction; the statement is released inside call,
    // after the cursor is closed.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result holds only ids found in the table, in the order the rows come back rather
          // than the input order; ids absent from seen_article are dropped.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            _item_1 = _cursor.getString(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
