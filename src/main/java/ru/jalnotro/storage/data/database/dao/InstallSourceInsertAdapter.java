/*
 * Maps an InstallSourceDb to an upsert into install_source, so a row that conflicts on a unique
 * key is replaced.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import app.data.db.InstallSourceDb;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class InstallSourceInsertAdapter extends EntityInsertionAdapter<InstallSourceDb> {
   public InstallSourceInsertAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull InstallSourceDb installSource) {
      // Index 1 takes package_name and index 2 takes install_source, matching the column order in
      // createQuery; both are bound as non-null strings.
      statement.bindString(1, installSource.packageName);
      statement.bindString(2, installSource.source);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `install_source` (`package_name`,`install_source`) VALUES (?,?)";
   }
}
