/*
 * Room implementation of UserDao over the app_bazar_user table. getById runs its query on the
 * calling thread. getFlowById hands the same query to UserQueryCallable and lets Room run it again
 * whenever app_bazar_user changes. Writes go through CoroutinesRoom.execute inside a transaction:
 * inserts use UserInsertAdapter's upsert, and deletes reuse one shared compiled statement.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.JalnoTroUserDb;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class UserDaoImpl implements UserDao {
   public final RoomDatabase __db;
   public final UserInsertAdapter __insertionAdapterOfUserDb;
   public final UserDeleteStatement __preparedStmtOfDeleteByUserId;

   public UserDaoImpl(@NonNull AppDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfUserDb = new UserInsertAdapter(__db);
      this.__preparedStmtOfDeleteByUserId = new UserDeleteStatement(__db);
   }

   @Override
   public final JalnoTroUserDb getById(String userId) {
      // Blocking read: the caller's thread waits for the query, and null comes back when no row
      // matches the id.
      String _sql = "SELECT * FROM app_bazar_user WHERE user_id=? LIMIT 1";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      RoomDatabase database = this.__db;
      // Room throws here if the call comes from a coroutine that inherited a suspending
      // transaction but is not on that transaction's thread.
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      JalnoTroUserDb _result;
      try {
         // Columns are found by name because the query is SELECT *; a missing column throws
         // IllegalArgumentException.
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
         int _cursorIndexOfSsoGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_guid");
         _result = null;
         if (_cursor.moveToFirst()) {
            String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            String _tmpName;
            // name, guid and sso_guid may be NULL and then map to null fields; user_id is read
            // without a check.
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
               _tmpGuid = null;
            } else {
               _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }

            String _tmpSsoGuid;
            if (_cursor.isNull(_cursorIndexOfSsoGuid)) {
               _tmpSsoGuid = null;
            } else {
               _tmpSsoGuid = _cursor.getString(_cursorIndexOfSsoGuid);
            }

            _result = new JalnoTroUserDb(_tmpUserId, _tmpName, _tmpGuid, _tmpSsoGuid);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final Flow getFlowById(String userId) {
      String _sql = "SELECT * FROM app_bazar_user WHERE user_id=? LIMIT 1";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      // Naming app_bazar_user tells Room which table's changes should trigger a fresh emission.
      String[] tableNames = new String[]{"app_bazar_user"};
      // The callable keeps this bound query, so each emission runs it again with the same user id.
      UserQueryCallable callable = new UserQueryCallable(this, _statement);
      // false makes each emission a plain read, not wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.__db, false, tableNames, callable);
   }

   @Override
   public final Object insert(JalnoTroUserDb user, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();

            Unit result;
            try {
               // Upsert: a row with the same unique key is replaced; any exception skips
               // setTransactionSuccessful, so endTransaction rolls the insert back.
               __insertionAdapterOfUserDb.insert(user);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public final Object deleteByUserId(String userId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SharedSQLiteStatement sharedStatement = __preparedStmtOfDeleteByUserId;
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            // The id is bound before the transaction begins; the outer finally releases the shared
            // statement even if the delete throws.
            _stmt.bindString(1, userId);
            Unit result;
            try {
               __db.beginTransaction();
               try {
                  // An id with no row deletes nothing, and the call still resumes with Unit.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               sharedStatement.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }
}
