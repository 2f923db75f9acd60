package ru.jalnotro.storage.data.database.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.db.SeenStoriesDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

/**
 * DAO for seen_stories. Each method takes a trailing Continuation and returns Object, so from
 * Kotlin both are suspend functions.
 */
@SuppressWarnings("unchecked")
public final class SeenStoriesDaoImpl implements SeenStoriesDao {
    public final RoomDatabase __db;

    public final SeenStoriesInsertAdapter __insertionAdapterOfSeenStoriesDb;

    public Converters __converters;

    public SeenStoriesDaoImpl(@NonNull final AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSeenStoriesDb = new SeenStoriesInsertAdapter(this, __db);
    }

    @Override
    public Object insertSeenStory(final SeenStoriesDb story, final Continuation<? super Unit> $completion) {
        return androidx.room.c_2.c(__db, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSeenStoriesDb.insert(story);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object filterStories(final ArrayList seenIds, final ArrayList updateAts,
            final Continuation $completion) {
        // One placeholder per id, then one per updateAt value
        final StringBuilder _stringBuilder = androidx.compose.ui.text.font.c0_2.f("SELECT id FROM seen_stories WHERE id IN (");
        final int _inputSize = seenIds.size();
        b5.c_2.a(_inputSize, _stringBuilder);
        _stringBuilder.append(") and updateAt IN (");
        final int _inputSize_1 = updateAts.size();
        b5.c_2.a(_inputSize_1, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Example: 3 ids and 2 updateAt values give 5 placeholders, bound at positions 1 to 3,
        // then 4 and 5.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final androidx.room.v_2 _statement = androidx.room.v_2.c(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) seenIds) {
            _statement.w(_argIndex, _item);
            _argIndex++;
        }
        // Positions are 1-based, so the first updateAt goes right after the last id, whatever the
        // id loop left behind.
        _argIndex = 1 + _inputSize;
        for (Long _item_1 : (ArrayList<Long>) updateAts) {
            _statement.Y(_argIndex, _item_1);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // SeenStoryIdsCallable closes the cursor and releases this statement once it has read the
        // result.
        return androidx.room.c_2.b(__db, _cancellationSignal, new SeenStoryIdsCallable(this, _statement), $completion);
    }
}
