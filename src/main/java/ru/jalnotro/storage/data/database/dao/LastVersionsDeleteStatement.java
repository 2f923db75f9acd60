/*
 * Supplies the SQL for a shared, reusable statement that removes every row from last_versions; it
 * takes no bind arguments.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class LastVersionsDeleteStatement extends SharedSQLiteStatement {
   public LastVersionsDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "DELETE FROM last_versions";
   }
}
