/*
 * A Room insertion adapter for seen_topical: createQuery gives an INSERT OR REPLACE over id and
 * title, and bind fills those two placeholders from a SeenTopicalDb.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.annotation.NonNull;

import app.data.db.SeenTopicalDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class SeenTopicalInsertAdapter extends EntityInsertionAdapter {
    public SeenTopicalInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // EntityInsertionAdapter
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `seen_topical` (`id`,`title`) VALUES (?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        // Anything other than a SeenTopicalDb fails this cast. Index 1 takes id and index 2 takes
        // title, matching the column list in createQuery.
        SeenTopicalDb seenTopicalDb = (SeenTopicalDb) obj;
        statement.bindString(1, seenTopicalDb.id);
        statement.bindString(2, seenTopicalDb.title);
    }
}
