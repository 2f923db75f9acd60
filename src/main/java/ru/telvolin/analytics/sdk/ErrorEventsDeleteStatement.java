/*
 * A shared Room statement that deletes every row of error_events. Room compiles this query text
 * once and reuses it across acquire and release.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ErrorEventsDeleteStatement extends SharedSQLiteStatement {
    public ErrorEventsDeleteStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM error_events";
    }
}
