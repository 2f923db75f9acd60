/*
 * Binds a JalnoTroUserInfoDb to an INSERT OR REPLACE on app_bazar_user_info. Both dates are
 * converted to Long through the DAO's converters, and SQL NULL is written for any optional field
 * that is null. A row that conflicts on a unique key is replaced rather than rejected.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.JalnoTroUserInfoDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UserInfoInsertAdapter extends EntityInsertionAdapter<JalnoTroUserInfoDb> {
  public final UserInfoDaoImpl dao;

  public UserInfoInsertAdapter(UserInfoDaoImpl dao, AppDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // The nine columns here fix the index of each bind call below, from 1 for user_id to 9 for
    // email, so both must change together.
    return "INSERT OR REPLACE INTO `app_bazar_user_info` (`user_id`,`phone`,`created_at`,`updated_at`,`first_name`,`last_name`,`avatar_url`,`alias`,`email`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final JalnoTroUserInfoDb entity) {
    statement.bindString(1, entity.userId);
    statement.bindString(2, entity.phone);
    // getClass throws NullPointerException if no converters are registered; dateToLong itself is
    // called statically.
    dao.getConverters().getClass();
    final Long _tmp;
    _tmp = Converters.dateToLong(entity.createdAt);
    // If the converter returns null for a date, the column is bound as SQL NULL rather than
    // failing.
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    dao.getConverters().getClass();
    final Long _tmp_1;
    _tmp_1 = Converters.dateToLong(entity.updatedAt);
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp_1);
    }
    // Positions 5 to 9 are optional text; each null field is bound as SQL NULL because binding a
    // null string is not allowed.
    if (entity.firstName == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.lastName);
    }
    if (entity.avatarUrl == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.avatarUrl);
    }
    if (entity.alias == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.alias);
    }
    if (entity.email == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.email);
    }
  }
}
