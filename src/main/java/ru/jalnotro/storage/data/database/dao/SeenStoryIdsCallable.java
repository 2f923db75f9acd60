/*
 * Runs a prepared query on the owning DAO's database and collects the first column of every result
 * row as a string. After construction the callable owns the query, and it releases the query
 * together with the cursor when reading ends, so the query must not be used after call returns.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "CatchMayIgnoreException"})
public final class SeenStoryIdsCallable implements Callable<List<String>> {
    public final RoomSQLiteQuery query;

    public final SeenStoriesDaoImpl owner;

    public SeenStoryIdsCallable(SeenStoriesDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @NonNull
    @Override
    public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
        try {
            // The cursor's row count sets the list's starting capacity.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is whatever the query selects first; for filterStories that is the
                // story id.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
