/*
 * Turns a JalnoTroUserDb into parameters for Room's insertion adapter, which runs the statement
 * from createQuery once for each inserted entity.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import app.data.db.JalnoTroUserDb;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.storage.data.database.AppDatabase;

/**
 * Writes JalnoTroUserDb rows, replacing any row that conflicts on a unique key. The bind indexes follow
 * the column list in createQuery.
 */
public final class UserInsertAdapter extends EntityInsertionAdapter<JalnoTroUserDb> {
   public UserInsertAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull JalnoTroUserDb user) {
      // user_id is bound without a null check, so it must be set; the other three fields become
      // SQL NULL when they are null.
      statement.bindString(1, user.userId);
      String name = user.name;
      // An explicit bindNull keeps a null name away from bindString, which does not accept null.
      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }

      String guid = user.guid;
      if (guid == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, guid);
      }

      String ssoGuid = user.ssoGuid;
      if (ssoGuid == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, ssoGuid);
      }
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `app_bazar_user` (`user_id`,`name`,`guid`,`sso_guid`) VALUES (?,?,?,?)";
   }
}
