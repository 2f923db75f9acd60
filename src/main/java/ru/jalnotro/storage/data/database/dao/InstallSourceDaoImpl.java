/*
 * Room implementation of InstallSourceDao over the install_source table. A read returns at most
 * one row for a package name, or null when none exists. Inserts go through
 * InstallSourceInsertAdapter, and deletes reuse one shared compiled statement. Each method wraps
 * its work in a Callable for CoroutinesRoom.execute, so the caller suspends until the database
 * work finishes.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.InstallSourceDb;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class InstallSourceDaoImpl implements InstallSourceDao {
   public final RoomDatabase __db;
   public final InstallSourceInsertAdapter __insertionAdapterOfInstallSourceDb;
   public final InstallSourceDeleteStatement __preparedStmtOfDeleteByPackageName;

   public InstallSourceDaoImpl(@NonNull AppDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfInstallSourceDb = new InstallSourceInsertAdapter(__db);
      this.__preparedStmtOfDeleteByPackageName = new InstallSourceDeleteStatement(__db);
   }

   @Override
   public final Object getByPackageName(String pkg, Continuation<? super InstallSourceDb> $completion) {
      // LIMIT 1 caps the read at one row, so at most one InstallSourceDb is built even if several
      // rows share a package name.
      String _sql = "SELECT * FROM install_source WHERE package_name=? LIMIT 1";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // The package name is bound as parameter 1 instead of being concatenated into the SQL text.
      _statement.bindString(1, pkg);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<InstallSourceDb>() {
         @Override
         public InstallSourceDb call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);

            InstallSourceDb _result;
            try {
               // Columns are looked up by name because the query uses SELECT *; a missing column
               // throws before any row is read.
               int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
               int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "install_source");
               // An empty result leaves the result null, and that null is what the suspending
               // caller receives.
               if (_cursor.moveToFirst()) {
                  String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                  String _tmpSource = _cursor.getString(_cursorIndexOfSource);
                  _result = new InstallSourceDb(_tmpPackageName, _tmpSource);
               } else {
                  _result = null;
               }
            } finally {
               // The cursor is closed and the pooled query released even when reading throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object insert(InstallSourceDb installSource, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The adapter's statement is INSERT OR REPLACE, so a conflicting row is replaced; if
            // the insert throws before setTransactionSuccessful, the transaction rolls back.
            __db.beginTransaction();

            Unit result;
            try {
               __insertionAdapterOfInstallSourceDb.insert(installSource);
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
   public final Object deleteByPackageName(String pkg, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SharedSQLiteStatement sharedStatement = __preparedStmtOfDeleteByPackageName;
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            // The package name is bound before the transaction opens; release in the outer finally
            // returns the shared statement whether or not the delete succeeds.
            _stmt.bindString(1, pkg);
            Unit result;
            try {
               __db.beginTransaction();
               try {
                  // Deleting a package that has no row changes nothing and still completes with
                  // Unit.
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
}
