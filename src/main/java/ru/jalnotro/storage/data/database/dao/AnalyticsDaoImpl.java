/*
 * Room data access for the app_bazar_analytics table: it stores one row at a time, deletes all
 * rows or those with given ids, and reads every row back as JalnoTroAnalyticsDb objects. Each
 * suspending method hands a Callable to CoroutinesRoom.execute, which resumes the caller's
 * Continuation with the result. Writes pass true, so they run as transactions. The insertion
 * adapter and the delete-all statement are built once in the constructor and reused on every call.
 * The Converters instance is fetched lazily and used to decode the payload column.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.JalnoTroAnalyticsDb;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class AnalyticsDaoImpl implements JalnoTroAnalyticsDao {
   public final RoomDatabase __db;
   public final JalnoTroAnalyticsInsertionAdapter __insertionAdapterOfAnalyticsDb;
   /**
    * Not final because getConverters fills it on first use; in this class it is read and written
    * only under the lock on this DAO.
    */
   public Converters __converters;
   public final JalnoTroAnalyticsDeleteStatement __preparedStmtOfDeleteAll;

   public AnalyticsDaoImpl(@NonNull AppDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfAnalyticsDb = new JalnoTroAnalyticsInsertionAdapter(this, __db);
      this.__preparedStmtOfDeleteAll = new JalnoTroAnalyticsDeleteStatement(__db);
   }

   // Lazily fetches the type converter registered on the database.
   private Converters getConverters() {
      // Locking on this instance stops two threads from both seeing null and fetching the
      // converter separately; every later call returns the cached instance.
      synchronized (this) {
         if (this.__converters == null) {
            this.__converters = this.__db.getTypeConverter(Converters.class);
         }
         return this.__converters;
      }
   }

   @Override
   public final Object insert(JalnoTroAnalyticsDb analyticsDb, Continuation<? super Unit> $completion) {
      // The true flag marks the block as a write, so Room runs it on its transaction dispatcher
      // and resumes the caller with Unit once the row is stored.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // endTransaction in the finally commits only if setTransactionSuccessful was reached,
            // so an exception from the adapter rolls the insert back and propagates to the caller.
            __db.beginTransaction();

            Unit result;
            try {
               __insertionAdapterOfAnalyticsDb.insert(analyticsDb);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SharedSQLiteStatement sharedStatement = __preparedStmtOfDeleteAll;
            // The shared statement is compiled once and handed out by acquire; release in the
            // outer finally returns it even if the transaction throws, so later calls can reuse
            // it.
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            Unit result;
            try {
               __db.beginTransaction();
               try {
                  // The count of affected rows is discarded; the method resumes with Unit whether
                  // or not any row existed.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               sharedStatement.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public final Object deleteByIds(ArrayList ids, Continuation $completion) {
      // A fresh callable is built on every call because the delete SQL depends on how many ids are
      // given.
      AnalyticsDeleteByIdsCallable callable = new AnalyticsDeleteByIdsCallable(this, ids);
      return CoroutinesRoom.execute(this.__db, true, callable, $completion);
   }

   @Override
   public final Object getAll(Continuation<? super List<JalnoTroAnalyticsDb>> $completion) {
      // Each column is listed with an alias so the order is fixed, with action_name at index 0
      // through id at index 7, which the reads below depend on.
      String _sql = "SELECT `app_bazar_analytics`.`action_name` AS `action_name`, `app_bazar_analytics`.`client_id` AS `client_id`, `app_bazar_analytics`.`timestamp` AS `timestamp`, `app_bazar_analytics`.`store_version` AS `store_version`, `app_bazar_analytics`.`android_sdk_level` AS `android_sdk_level`, `app_bazar_analytics`.`environment` AS `environment`, `app_bazar_analytics`.`payload` AS `payload`, `app_bazar_analytics`.`id` AS `id` FROM app_bazar_analytics";
      // Zero bind arguments; the pooled query object goes back to the pool through release in the
      // finally below.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      // false runs this read without wrapping it in a transaction.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<JalnoTroAnalyticsDb>>() {
         @Override
         @NonNull
         public List<JalnoTroAnalyticsDb> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            List<JalnoTroAnalyticsDb> _result;
            try {
               // Pre-sizing with getCount fits every row; an empty table yields an empty list,
               // never null.
               _result = new ArrayList<>(_cursor.getCount());
               // Columns are read by their position in the SELECT list.
               while (_cursor.moveToNext()) {
                  String _tmpActionName;
                  // action_name is the only column that maps a NULL cell to null here; the other
                  // columns are read without a null check.
                  if (_cursor.isNull(0)) {
                     _tmpActionName = null;
                  } else {
                     _tmpActionName = _cursor.getString(0);
                  }

                  String _tmpClientId = _cursor.getString(1);
                  long _tmpTimestamp = _cursor.getLong(2);
                  String _tmpStoreVersion = _cursor.getString(3);
                  String _tmpAndroidSdkLevel = _cursor.getString(4);
                  String _tmpEnvironment = _cursor.getString(5);
                  String _tmp = _cursor.getString(6);
                  // The stored payload text is decoded into a Map by the lazily fetched converter,
                  // once per row.
                  Map _tmpPayload = getConverters().stringToMap(_tmp);
                  String _tmpId = _cursor.getString(7);
                  JalnoTroAnalyticsDb _item = new JalnoTroAnalyticsDb(_tmpActionName, _tmpClientId, _tmpTimestamp, _tmpStoreVersion, _tmpAndroidSdkLevel, _tmpEnvironment, _tmpPayload, _tmpId);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and the query released even when a row fails to decode, so
               // the pooled query object is always returned.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }
}
