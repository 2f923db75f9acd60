package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import dbutil.CursorUtils;
import dbutil.InitViewModel;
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
    public final Object handle(PreferenceEntity preferenceEntity, PreferenceSaveContinuation continuation) {
        // Runs the insert callable on the Room database under the given continuation.
        return androidx.room.c_2.c(this.database, new PreferenceInsertCallable(this, preferenceEntity), continuation);
    }

    @Override
    public final PreferenceEntity getBatch() {
        // LIMIT 1 means that at most the first row is read, whatever the table holds. The query
        // takes 0 arguments.
        androidx.room.v_2 query = androidx.room.v_2.c(0, "SELECT * FROM preference LIMIT 1");
        // This read blocks, and it fails if it is called inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = CursorUtils.query(this.database, query);
        try {
            int idIndex = InitViewModel.getColumnIndexOrThrow(cursor, "id");
            int cookieIndex = InitViewModel.getColumnIndexOrThrow(cursor, "cookieMatchingMaId");
            String str = null;
            PreferenceEntity preferenceEntity = null;
            // Returns null when the table is empty.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                // A NULL cookie column leaves the value null.
                if (!cursor.isNull(cookieIndex)) {
                    str = cursor.getString(cookieIndex);
                }
                preferenceEntity = new PreferenceEntity(str, id);
            }
            return preferenceEntity;
        } finally {
            // The cursor and query are freed even if reading a column throws.
            cursor.close();
            query.release();
        }
    }
}
