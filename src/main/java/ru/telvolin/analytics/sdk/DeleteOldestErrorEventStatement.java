/*
 * Shared Room statement that deletes the one error_events row with the smallest id. On an empty
 * table the subquery yields NULL, so nothing is deleted.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteOldestErrorEventStatement extends SharedSQLiteStatement {
    public DeleteOldestErrorEventStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM error_events WHERE id = (SELECT MIN(id) FROM error_events)";
    }
}
