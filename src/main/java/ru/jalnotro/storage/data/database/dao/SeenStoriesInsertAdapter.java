/*
 * Binds SeenStoriesDb rows into an INSERT OR REPLACE on seen_stories, converting the updateAt Date
 * to a Long through the Converters held by SeenStoriesDaoImpl.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

import app.data.db.SeenStoriesDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SeenStoriesInsertAdapter extends EntityInsertionAdapter<SeenStoriesDb> {
  public final SeenStoriesDaoImpl dao;

  public SeenStoriesInsertAdapter(SeenStoriesDaoImpl dao, AppDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `seen_stories` (`id`,`title`,`updateAt`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SeenStoriesDb entity) {
    statement.bindString(1, entity.id);
    statement.bindString(2, entity.title);
    final Long _tmp;
    final Converters _converters;
    // The DAO's converters field is fetched once from the database and then reused; locking on the
    // DAO keeps this in step with other users of the same field.
    synchronized (dao) {
      if (dao.__converters == null) {
        dao.__converters = dao.__db.getTypeConverter(Converters.class);
      }
      _converters = dao.__converters;
    }
    final Date _tmp_1;
    _tmp_1 = entity.updateAt;
    // Throws NullPointerException if no converters were registered; dateToLong is static, so only
    // this check uses the instance.
    _converters.getClass();
    _tmp = Converters.dateToLong(_tmp_1);
    // A null conversion result stores SQL NULL in updateAt instead of failing.
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
  }
}
