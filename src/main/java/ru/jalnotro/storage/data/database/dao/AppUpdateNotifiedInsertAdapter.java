/*
 * Supplies the statement and bindings used to insert AppUpdateNotifiedDb rows; a row that
 * conflicts on a unique key of app_update_notified is replaced rather than rejected.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AppUpdateNotifiedDb;
import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppUpdateNotifiedInsertAdapter extends EntityInsertionAdapter<AppUpdateNotifiedDb> {
  public AppUpdateNotifiedInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `app_update_notified` (`package_name`,`code`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final AppUpdateNotifiedDb entity) {
    // Indexes follow the column list in createQuery: 1 is package_name and 2 is code, so
    // reordering either side misbinds values.
    statement.bindString(1, entity.packageName);
    statement.bindLong(2, entity.code);
  }
}
