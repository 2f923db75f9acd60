/*
 * Reads the single app_bazar_user row matched by a pre-bound query and maps it to a
 * JalnoTroUserDb, or returns null when there is none. UserDaoImpl.getFlowById hands it to Room's
 * flow builder, so call runs again on each emission with the same query object. Only the cursor is
 * closed after each run.
 */
package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import app.data.db.JalnoTroUserDb;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserQueryCallable implements Callable<JalnoTroUserDb> {
   public final RoomSQLiteQuery statement;
   public final UserDaoImpl dao;

   public UserQueryCallable(UserDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final JalnoTroUserDb call() throws Exception {
      // No cancellation signal is passed; the cursor is closed after every run, while the query
      // stays with this callable for the next one.
      Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);

      JalnoTroUserDb result;
      try {
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
         int ssoGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sso_guid");
         result = null;
         // Only the first row is read; the query's LIMIT 1 means there is at most one.
         if (cursor.moveToFirst()) {
            String userId = cursor.getString(userIdIndex);
            String name;
            // Nullable columns map NULL to null, while user_id is read directly.
            if (cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            String guid;
            if (cursor.isNull(guidIndex)) {
               guid = null;
            } else {
               guid = cursor.getString(guidIndex);
            }

            String ssoGuid;
            if (cursor.isNull(ssoGuidIndex)) {
               ssoGuid = null;
            } else {
               ssoGuid = cursor.getString(ssoGuidIndex);
            }

            result = new JalnoTroUserDb(userId, name, guid, ssoGuid);
         }
      } finally {
         cursor.close();
      }

      return result;
   }

   // The query is reused on every flow emission and released only when this callable is collected.
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
