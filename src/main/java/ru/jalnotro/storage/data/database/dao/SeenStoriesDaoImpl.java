/*
 * Records seen stories and finds out which of a set of stories are already stored. An insert goes
 * through SeenStoriesInsertAdapter inside a transaction. filterStories builds SQL whose IN lists
 * are sized to its two inputs, binds the ids first and then the timestamps, and gives the query to
 * SeenStoryIdsCallable, which runs it, collects the ids and releases it.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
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

@SuppressWarnings("unchecked")
public final class SeenStoriesDaoImpl implements SeenStoriesDao {
    public final RoomDatabase __db;

    public final SeenStoriesInsertAdapter __insertionAdapterOfSeenStoriesDb;

    public Converters __converters;

    public SeenStoriesDaoImpl(@NonNull final AppDatabase __db) {
        this.__db = __db;
        // The adapter receives this DAO as its owner along with the database.
        this.__insertionAdapterOfSeenStoriesDb = new SeenStoriesInsertAdapter(this, __db);
    }

    @Override
    public Object insertSeenStory(final SeenStoriesDb story, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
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
        final StringBuilder _stringBuilder = new StringBuilder("SELECT id FROM seen_stories WHERE id IN (");
        // Each list size is read once and used for the placeholders, the argument count and the
        // timestamp offset, so the lists must not change while the query is being built.
        final int _inputSize = seenIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The two IN lists are tested on their own: a row matches when its id is any of the ids
        // and its updateAt is any of the timestamps, not only the timestamp at the same position.
        _stringBuilder.append(") and updateAt IN (");
        final int _inputSize_1 = updateAts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // For example, 3 ids and 2 timestamps give "IN (?,?,?) and updateAt IN (?,?)" with 5
        // argument slots.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) seenIds) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Skips past the id slots; with 3 ids, the first timestamp binds at index 4.
        _argIndex = 1 + _inputSize;
        // Each element is unboxed for bindLong, so a null timestamp in the list throws
        // NullPointerException.
        for (Long _item_1 : (ArrayList<Long>) updateAts) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The query is not released here; the callable releases it once the cursor has been read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SeenStoryIdsCallable(this, _statement), $completion);
    }
}
