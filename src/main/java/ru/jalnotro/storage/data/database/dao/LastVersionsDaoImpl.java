/*
 * Implements LastVersionsDao on Room for the last_versions table. Bulk insert and a shared delete
 * run as transactions on Room's coroutine executor. getLastVersions returns a Flow that re-queries
 * through LastVersionsCallable whenever the table changes, and updateLastVersions runs
 * LastVersionsInsertFunction inside one suspending transaction. The Converters field is shared
 * state filled lazily by the helpers that receive this DAO.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.LastVersionDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LastVersionsDaoImpl extends LastVersionsDao {
  public final RoomDatabase __db;

  public final LastVersionInsertAdapter __insertAdapterOfLastVersionDb;

  public final LastVersionsDeleteStatement __lastVersionsDeleteStatement;

  // This is null until first needed; LastVersionsCallable sets it under a lock on this object, so
  // any other access must take the same lock.
  public Converters __converters;

  public LastVersionsDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLastVersionDb = new LastVersionInsertAdapter(this, __db);
    this.__lastVersionsDeleteStatement = new LastVersionsDeleteStatement(__db);
  }

  @Override
  public Object insertLastVersions(final List<LastVersionDb> lastVersions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction, so a failure on any element rolls
          // back the elements already written.
          __insertAdapterOfLastVersionDb.insert(lastVersions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteLastVersions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back to its owner even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __lastVersionsDeleteStatement.acquire();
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
          __lastVersionsDeleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow getLastVersions() {
    final String _sql = "SELECT `last_versions`.`id` AS `id`, `last_versions`.`name` AS `name`, `last_versions`.`package_name` AS `package_name`, `last_versions`.`distribution_model` AS `distribution_model`, `last_versions`.`icon_url` AS `icon_url`, `last_versions`.`version_id` AS `version_id`, `last_versions`.`version_name` AS `version_name`, `last_versions`.`version_code` AS `version_code`, `last_versions`.`version_min_android` AS `version_min_android`, `last_versions`.`version_target_android` AS `version_target_android`, `last_versions`.`version_change_log` AS `version_change_log`, `last_versions`.`updatedAt` AS `updatedAt`, `last_versions`.`apk_id` AS `apk_id`, `last_versions`.`apk_size` AS `apk_size` FROM last_versions";
    // There are no arguments to bind, so the pooled statement has zero slots; the callable owns
    // its release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false keeps reads outside a transaction; the table name array decides which writes
    // invalidate the Flow and trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"last_versions"}, new LastVersionsCallable(this, _statement));
  }

  @Override
  public Object updateLastVersions(final List<LastVersionDb> lastVersions,
      final Continuation<? super Unit> $completion) {
    // Everything the function does runs in a single transaction that commits when it completes and
    // rolls back if it throws.
    return RoomDatabaseKt.withTransaction(__db, new LastVersionsInsertFunction(LastVersionsDaoImpl.this, lastVersions), $completion);
  }
}
