/*
 * Room deletion adapter for session_with_removed_event that identifies a row only by sessionIndex.
 * sessionId and countRemoved are not bound, so entities that differ only in those fields delete
 * the same row.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionRemovedEventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SessionRemovedEventDeleteAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionWithRemovedEventEntity entity = (SessionWithRemovedEventEntity) obj;
        statement.bindLong(1, entity.sessionIndex);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `session_with_removed_event` WHERE `sessionIndex` = ?";
    }
}
