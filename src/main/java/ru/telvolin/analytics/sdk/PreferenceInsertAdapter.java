/*
 * Room insertion adapter that binds a preference entity's rowId and cookieMatchingMaId. Because of
 * INSERT OR REPLACE, a second insert with the same id overwrites the row instead of failing.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceInsertAdapter extends EntityInsertionAdapter {
    public PreferenceInsertAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PreferenceEntity entity = (PreferenceEntity) obj;
        statement.bindLong(1, entity.rowId);
        String str = entity.cookieMatchingMaId;
        // A null cookieMatchingMaId is bound explicitly as SQL NULL, so the column stores NULL.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `preference` (`id`,`cookieMatchingMaId`) VALUES (?,?)";
    }
}
