package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;

import app.data.db.SeenTopicalDb;
import ru.jalnotro.storage.data.database.AppDatabase;

/**
 * INSERT OR REPLACE makes a row that conflicts on a unique key replace the old one instead of
 * failing.
 */
public final class SeenTopicalInsertAdapter extends androidx.room.h_2 {
    public SeenTopicalInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.h_2
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `seen_topical` (`id`,`title`) VALUES (?,?)";
    }

    @Override // androidx.room.h_2
    public final void bind(@NonNull d5.f_2 statement, @NonNull Object obj) {
        SeenTopicalDb seenTopicalDb = (SeenTopicalDb) obj;
        // Positions must follow the column order in createQuery: 1 is id, 2 is title.
        statement.w(1, seenTopicalDb.id);
        statement.w(2, seenTopicalDb.title);
    }
}
