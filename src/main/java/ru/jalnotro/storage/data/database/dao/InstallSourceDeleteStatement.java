/*
 * Supplies the SQL for a shared, reusable statement that deletes the install_source row whose
 * package name is bound at index 1.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class InstallSourceDeleteStatement extends SharedSQLiteStatement {
   public InstallSourceDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "DELETE FROM install_source WHERE package_name=?";
   }
}
