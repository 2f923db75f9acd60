/*
 * Reusable shared statement that deletes every row of the session table, as the query has no WHERE
 * clause.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteSessionStatement extends SharedSQLiteStatement {

    public DeleteSessionStatement(AnalyticsDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM session";
    }
}
