/*
 * Supplies the SQL for a shared, reusable statement that deletes the app_bazar_user row whose
 * user_id is bound at index 1.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class UserDeleteStatement extends SharedSQLiteStatement {
   public UserDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "DELETE FROM app_bazar_user WHERE user_id=?";
   }
}
