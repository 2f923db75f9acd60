/*
 * Holds a reusable DELETE on app_bazar_user_info for one user_id; callers acquire it, bind the id
 * at index 1, execute it, then release it back.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DeleteUserInfoStatement extends SharedSQLiteStatement {
  public DeleteUserInfoStatement(AppDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM app_bazar_user_info WHERE user_id=?";
  }
}
