/*
 * Shared Room statement that deletes every row of common_events; Room compiles it once and hands
 * it out through acquire and release.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteAllEventsStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM common_events";
    }

    public DeleteAllEventsStatement(AnalyticsDatabase database) {
        super(database);
    }

}
