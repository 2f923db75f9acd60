/*
 * A Room DAO for seen_topical: insertStory writes one row inside a transaction, and getStoryIds
 * returns which of the given ids are already stored. Both wrap their work in a Callable passed to
 * CoroutinesRoom.execute, which completes the caller's Continuation with the Callable's result.
 * The insert adapter is built once in the constructor from the same database and reused for every
 * insert.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.SeenTopicalDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class SeenTopicalDaoImpl implements SeenTopicalDao {
    /**
     * database drives both transactions and queries; insertAdapter holds the prepared INSERT OR
     * REPLACE for seen_topical.
     */
    public final RoomDatabase database;
    public final SeenTopicalInsertAdapter insertAdapter;

    @Override // ru.jalnotro.storage.data.database.dao.SeenTopicalDao
    public final Object insertStory(SeenTopicalDb seenTopicalDb, Continuation<? super Unit> continuation) {
        // true tells Room the block runs in a transaction, so it is dispatched the way Room runs
        // transactional work.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() {
                RoomDatabase roomDatabase;
                SeenTopicalInsertAdapter seenTopicalInsertAdapter;
                roomDatabase = SeenTopicalDaoImpl.this.database;
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the write back.
                roomDatabase.beginTransaction();
                try {
                    seenTopicalInsertAdapter = SeenTopicalDaoImpl.this.insertAdapter;
                    seenTopicalInsertAdapter.insert(seenTopicalDb);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    public SeenTopicalDaoImpl(@NonNull AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new SeenTopicalInsertAdapter(appDatabase);
    }

    @Override // ru.jalnotro.storage.data.database.dao.SeenTopicalDao
    public final Object getStoryIds(List<String> list, Continuation<? super List<String>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT id FROM seen_topical WHERE id IN (");
        int size = list.size();
        // One placeholder is written per id; for example, 3 ids give "IN (?,?,?)", and an empty
        // list gives "IN ()" with nothing bound.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count passed to acquire equals the list size, so the pooled query has a
        // slot for every binding.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        // Bindings start at 1 and follow list order, matching the placeholders one for one.
        for (String str : list) {
            query.bindString(i, str);
            i++;
        }
        // false marks a plain read with no transaction; the CancellationSignal lets Room cancel
        // the running query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final List<String> call() {
                RoomDatabase roomDatabase;
                roomDatabase = SeenTopicalDaoImpl.this.database;
                // With maybeCopy false, the cursor is read directly rather than being copied
                // first.
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    // The list is pre-sized to the row count, and column 0 is the only selected
                    // column, id.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        arrayList.add(string);
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the query to
                    // Room's pool even when reading fails; release must happen once and after the
                    // query has been used.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
