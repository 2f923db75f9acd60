/*
 * Room data access object for the preference table. handle writes an entity asynchronously through
 * a transactional coroutine, while getBatch reads the first row synchronously on the caller's
 * thread. Both share one database, and writes go through PreferenceInsertAdapter, which replaces
 * any row with the same id.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class PreferenceDao implements SuspendBatchHandler {
    public final RoomDatabase database;
    public final PreferenceInsertAdapter insertAdapter;

    public PreferenceDao(AnalyticsDatabase analyticsDatabase) {
        this.database = analyticsDatabase;
        this.insertAdapter = new PreferenceInsertAdapter(analyticsDatabase);
        new PreferenceUpdateAdapter(analyticsDatabase);
        new DeletePreferenceStatement(analyticsDatabase);
    }

    @Override
    public final Object handle(PreferenceEntity preferenceEntity, Continuation continuation) {
        // CoroutinesRoom.execute with inTransaction true runs the callable on Room's transaction
        // executor and resumes the continuation with its Unit result.
        return androidx.room.CoroutinesRoom.Companion.execute(this.database, true, new PreferenceInsertCallable(this, preferenceEntity), continuation);
    }

    @Override
    public final PreferenceEntity getBatch() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM preference LIMIT 1", 0);
        // getBatch blocks, so Room throws if it is called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookieMatchingMaId");
            String str = null;
            PreferenceEntity preferenceEntity = null;
            // An empty table leaves preferenceEntity null, so callers get null rather than an
            // exception.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                // A NULL cookieMatchingMaId column stays a null String instead of being read with
                // getString.
                if (!cursor.isNull(cookieIndex)) {
                    str = cursor.getString(cookieIndex);
                }
                preferenceEntity = new PreferenceEntity(id, str);
            }
            return preferenceEntity;
        } finally {
            // Closing the cursor and releasing the pooled query in finally also runs when a column
            // lookup throws.
            cursor.close();
            query.release();
        }
    }
}
