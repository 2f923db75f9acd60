/*
 * Supplies the single-column insert for SeenArticleDb; if the id conflicts with a unique key, the
 * existing row is replaced rather than the insert failing.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.SeenArticleDb;
import ru.jalnotro.storage.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SeenArticleInsertAdapter extends EntityInsertionAdapter<SeenArticleDb> {
  public SeenArticleInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `seen_article` (`id`) VALUES (?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SeenArticleDb entity) {
    // Index 1 is the only placeholder, the id column.
    statement.bindString(1, entity.id);
  }
}
