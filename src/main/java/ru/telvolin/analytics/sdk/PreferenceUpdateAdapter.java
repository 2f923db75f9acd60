/*
 * Room update adapter that rewrites a preference row matched by its id. It binds the new id and
 * cookie value, then the id again for the WHERE clause.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PreferenceUpdateAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PreferenceEntity entity = (PreferenceEntity) obj;
        statement.bindLong(1, entity.rowId);
        String str = entity.cookieMatchingMaId;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // The third placeholder reuses rowId, so the id column is set to its current value. OR
        // ABORT fails the statement on a constraint clash.
        statement.bindLong(3, entity.rowId);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `preference` SET `id` = ?,`cookieMatchingMaId` = ? WHERE `id` = ?";
    }
}
