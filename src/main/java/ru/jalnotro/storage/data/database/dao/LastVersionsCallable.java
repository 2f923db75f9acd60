/*
 * Reads every row of the last_versions query into LastVersionDb objects and serves as the body of
 * the Flow built by LastVersionsDaoImpl.getLastVersions. Room reruns call each time the table
 * changes, so the pooled statement stays with this object and is released only in finalize, not
 * after each run. The lazily fetched Converters instance lives on the DAO and is guarded by a lock
 * on the DAO.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.LastVersionDb;
import ru.jalnotro.core.domain.entity.DistributionModel;
import ru.jalnotro.storage.data.database.converter.Converters;

@SuppressWarnings("unchecked")
public final class LastVersionsCallable implements Callable<List<LastVersionDb>> {
  public final RoomSQLiteQuery statement;

  public final LastVersionsDaoImpl dao;

  public LastVersionsCallable(final LastVersionsDaoImpl dao, final RoomSQLiteQuery statement) {
  this.dao = dao;
  this.statement = statement;
  }

  @Override
  @NonNull
  public List<LastVersionDb> call() throws Exception {
    final RoomSQLiteQuery _statement = statement;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // These are fixed positions instead of name lookups: they match the column order written out
      // in the SELECT of getLastVersions, so adding, removing or reordering a column there needs
      // the same change here.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPackageName = 2;
      final int _cursorIndexOfDistributionModel = 3;
      final int _cursorIndexOfIconUrl = 4;
      final int _cursorIndexOfVersionId = 5;
      final int _cursorIndexOfVersionName = 6;
      final int _cursorIndexOfVersionCode = 7;
      final int _cursorIndexOfVersionMinAndroid = 8;
      final int _cursorIndexOfVersionTargetAndroid = 9;
      final int _cursorIndexOfVersionChangeLog = 10;
      final int _cursorIndexOfUpdatedAt = 11;
      final int _cursorIndexOfApkId = 12;
      final int _cursorIndexOfApkSize = 13;
      final List<LastVersionDb> _result = new ArrayList<LastVersionDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LastVersionDb _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final DistributionModel _tmpDistributionModel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDistributionModel);
        // The column holds the enum's name as text: "Free" maps to DistributionModel.Free and
        // "Paid" to Paid. Any other text fails the whole read with IllegalArgumentException, and a
        // NULL value makes the string switch throw NullPointerException.
        switch (_tmp) {
          case "Paid": {
            _tmpDistributionModel = DistributionModel.Paid;
            break;
          }
          case "Free": {
            _tmpDistributionModel = DistributionModel.Free;
            break;
          }
          default: {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
          }
        }
        final String _tmpIconUrl;
        // icon_url and version_change_log may be NULL and stay null; the other text columns are
        // read without a null check.
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpVersionId;
        _tmpVersionId = _cursor.getString(_cursorIndexOfVersionId);
        final String _tmpVersionName;
        _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final int _tmpVersionMinAndroid;
        _tmpVersionMinAndroid = _cursor.getInt(_cursorIndexOfVersionMinAndroid);
        final int _tmpVersionTargetAndroid;
        _tmpVersionTargetAndroid = _cursor.getInt(_cursorIndexOfVersionTargetAndroid);
        final String _tmpVersionChangeLog;
        if (_cursor.isNull(_cursorIndexOfVersionChangeLog)) {
          _tmpVersionChangeLog = null;
        } else {
          _tmpVersionChangeLog = _cursor.getString(_cursorIndexOfVersionChangeLog);
        }
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt_1;
        final Long _tmp_1 = _tmpUpdatedAt;
        final Converters _converters;
        // The DAO's converters field is filled on first need and then reused; locking on the DAO
        // keeps concurrent reruns from racing on it.
        synchronized (dao) {
          if (dao.__converters == null) {
            dao.__converters = dao.__db.getTypeConverter(Converters.class);
          }
          _converters = dao.__converters;
        }
        // Throws NullPointerException if no converters were registered; the conversion itself is a
        // static call, so the instance is only checked here.
        _converters.getClass();
        _tmpUpdatedAt_1 = Converters.longToDate(_tmp_1);
        // updatedAt is required in LastVersionDb, so a row whose value converts to null aborts the
        // whole read instead of being skipped.
        if (_tmpUpdatedAt_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final String _tmpApkId;
        _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        final long _tmpApkSize;
        _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
        _item = new LastVersionDb(_tmpId,_tmpName,_tmpPackageName,_tmpDistributionModel,_tmpIconUrl,_tmpVersionId,_tmpVersionName,_tmpVersionCode,_tmpVersionMinAndroid,_tmpVersionTargetAndroid,_tmpVersionChangeLog,_tmpUpdatedAt_1,_tmpApkId,_tmpApkSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement must survive for the next rerun of the Flow.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
