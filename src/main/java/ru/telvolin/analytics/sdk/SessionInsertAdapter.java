/*
 * Room insert adapter for the session table, binding sessionIndex and then sessionCountForDevice
 * to the two placeholders.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionInsertAdapter extends EntityInsertionAdapter {

    public SessionInsertAdapter(AnalyticsDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with a stored key overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `session` (`sessionIndex`,`sessionCountForDevice`) VALUES (?,?)";
    }

    public final void bind(SupportSQLiteStatement stmt, Object value) {
        ru.telvolin.analytics.sdk.SessionEntity sessionEntity = (SessionEntity) value;
        stmt.bindLong(1, sessionEntity.sessionIndex);
        stmt.bindLong(2, sessionEntity.sessionCountForDevice);
    }

}
