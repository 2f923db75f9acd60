/*
 * Room insert adapter that writes one CommonEventEntity row into common_events: the event is
 * serialized to a blob, then id, attempt count and sending flag are bound in the column order of
 * createQuery.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class CommonEventInsertAdapter extends EntityInsertionAdapter {
    public final CommonEventDao_Impl database;

    public CommonEventInsertAdapter(CommonEventDao_Impl entityDatabase,  AnalyticsDatabase database) {
        super(database);
        this.database = entityDatabase;
    }


    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CommonEventEntity eventEntity = (CommonEventEntity) entity;
        byte[] nonNullInternalEvent = EventSerializer.INSTANCE.serialize(eventEntity.event);
        if (nonNullInternalEvent == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, nonNullInternalEvent);
        }
        statement.bindLong(2, eventEntity.eventId);
        statement.bindLong(3, eventEntity.attemptNumber);
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        long isSending = eventEntity.isSending ? 1L : 0L;
        statement.bindLong(4, isSending);
    }

    @Override
    public final String createQuery() {
        // nullif makes an id of 0 insert as NULL rather than 0; with OR REPLACE, a row that
        // clashes with an existing key overwrites it.
        return "INSERT OR REPLACE INTO `common_events` (`event`,`id`,`attempt_number`,`is_sending`) VALUES (?,nullif(?, 0),?,?)";
    }

}
