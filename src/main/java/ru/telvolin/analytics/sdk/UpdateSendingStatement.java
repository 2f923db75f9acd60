/*
 * Shared Room statement that clears the sending flag, setting is_sending back to 0 on every
 * common_events row where it is 1.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class UpdateSendingStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "UPDATE common_events SET is_sending = 0 WHERE is_sending = 1";
    }

    public UpdateSendingStatement(AnalyticsDatabase database) {
        super(database);
    }
}
