/*
 * Deletes, in one transaction, the analytics rows whose id appears in a given list;
 * AnalyticsDaoImpl.deleteByIds runs it through CoroutinesRoom.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsDeleteByIdsCallable implements Callable {
   public final AnalyticsDaoImpl dao;
   public final List ids;

   public AnalyticsDeleteByIdsCallable(AnalyticsDaoImpl dao, ArrayList ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   @NonNull
   public final Object call() throws Exception {
      StringBuilder builder = new StringBuilder("DELETE FROM app_bazar_analytics WHERE id IN (");
      // One placeholder per id, so three ids give DELETE FROM app_bazar_analytics WHERE id IN
      // (?,?,?).
      StringUtil.appendPlaceholders(builder, this.ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.dao.__db.compileStatement(sql);
      // SQLite bind indexes start at 1, so the k-th id in list order is bound to index k.
      int index = 1;

      // The raw list is cast to String elements, so a non-String element fails here with
      // ClassCastException.
      for (String id : (List<String>) this.ids) {
         statement.bindString(index, id);
         index++;
      }

      RoomDatabase database = this.dao.__db;
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
