/*
 * Shared Room statement that removes every row of the preference table. It binds no arguments, so
 * one compiled instance can be reused.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeletePreferenceStatement extends SharedSQLiteStatement {
    public DeletePreferenceStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference";
    }
}
