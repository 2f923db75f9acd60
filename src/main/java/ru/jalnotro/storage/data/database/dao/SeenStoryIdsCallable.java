package ru.jalnotro.storage.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "CatchMayIgnoreException"})
public final class SeenStoryIdsCallable implements Callable<List<String>> {
    public final androidx.room.v_2 query;

    public final SeenStoriesDaoImpl owner;

    public SeenStoryIdsCallable(SeenStoriesDaoImpl owner, androidx.room.v_2 query) {
        this.owner = owner;
        this.query = query;
    }

    @NonNull
    @Override
    public List<String> call() throws Exception {
        final Cursor _cursor = b5.b_2.b(owner.__db, query);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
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
