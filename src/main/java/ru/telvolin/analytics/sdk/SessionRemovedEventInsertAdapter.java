/*
 * Room insertion adapter that writes sessionId, sessionIndex and countRemoved into
 * session_with_removed_event, replacing any row that clashes on a unique key.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionRemovedEventInsertAdapter extends EntityInsertionAdapter {
    public SessionRemovedEventInsertAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionWithRemovedEventEntity entity = (SessionWithRemovedEventEntity) obj;
        String str = entity.sessionId;
        // A null sessionId is bound as SQL NULL.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // nullif(?, 0) stores a sessionIndex of 0 as NULL, which lets SQLite pick the value when
        // the column is an integer primary key. A nonzero index such as 3 is written as given.
        statement.bindLong(2, entity.sessionIndex);
        statement.bindLong(3, entity.countRemoved);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `session_with_removed_event` (`sessionId`,`sessionIndex`,`countRemoved`) VALUES (?,nullif(?, 0),?)";
    }
}
