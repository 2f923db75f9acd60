package ru.jalnotro.storage.data.database.dao;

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

public final class SeenTopicalDaoImpl implements StoryIdDao {
    public final RoomDatabase database;
    public final SeenTopicalInsertAdapter insertAdapter;

    @Override // ru.jalnotro.storage.data.database.dao.StoryIdDao
    public final Object insertStory(SeenTopicalDb seenTopicalDb, Continuation<? super Unit> continuation) {
        return androidx.room.c_2.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() {
                RoomDatabase roomDatabase;
                SeenTopicalInsertAdapter seenTopicalInsertAdapter;
                roomDatabase = SeenTopicalDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    seenTopicalInsertAdapter = SeenTopicalDaoImpl.this.insertAdapter;
                    seenTopicalInsertAdapter.insert(seenTopicalDb);
                    // Marked successful only after insert returns; if insert throws,
                    // endTransaction runs without it and the write is rolled back.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // In finally so the transaction is always closed, on success or on exception.
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    public SeenTopicalDaoImpl(@NonNull AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new SeenTopicalInsertAdapter(appDatabase);
    }

    @Override // ru.jalnotro.storage.data.database.dao.StoryIdDao
    public final Object getStoryIds(List<String> list, Continuation<? super List<String>> continuation) {
        // The IN list is built with one placeholder per element, so the SQL text varies with list
        // size.
        StringBuilder builder = androidx.compose.ui.text.font.c0_2.f("SELECT id FROM seen_topical WHERE id IN (");
        int size = list.size();
        b5.c_2.a(size, builder);
        builder.append(")");
        // The argument count given here must equal the placeholders appended above, since binding
        // runs from 1 to size.
        final androidx.room.v_2 query = androidx.room.v_2.c(size + 0, builder.toString());
        int i = 1;
        // Arguments are bound in list order at positions 1 to size; a duplicate id is bound twice
        // but returned once per stored row.
        for (String str : list) {
            query.w(i, str);
            i++;
        }
        // The query is built and bound on the calling thread before the callable runs; it is final
        // so the callable can capture it.
        return androidx.room.c_2.b(this.database, new CancellationSignal(), new Callable<List<? extends String>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final List<String> call() {
                RoomDatabase roomDatabase;
                roomDatabase = SeenTopicalDaoImpl.this.database;
                Cursor cursor = b5.b_2.b(roomDatabase, query);
                try {
                    // Presized to the row count so the list does not grow while reading.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is id, the only selected column.
                        String string = cursor.getString(0);
                        arrayList.add(string);
                    }
                    return arrayList;
                } finally {
                    // Both run even if reading throws, so the cursor is closed and the query
                    // released after its single use.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
