/*
 * Room insertion adapter for error_events. It serializes each entity's event to a blob and binds
 * it with the id, attempt number and sending flag, and any existing row with the same id is
 * replaced.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ErrorEventInsertAdapter extends EntityInsertionAdapter {
    public final ErrorEventDao_Impl dao;

    public ErrorEventInsertAdapter(ErrorEventDao_Impl errorEventDao, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.dao = errorEventDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ErrorEventEntity entity = (ErrorEventEntity) obj;
        EventSerializer eventSerializer = this.dao.serializer;
        InternalEvent event = entity.event;
        // getClass only null-checks the dao's serializer; the bytes come from the shared
        // EventSerializer.INSTANCE.
        eventSerializer.getClass();
        byte[] bytes = EventSerializer.INSTANCE.serialize(event);
        if (bytes == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, bytes);
        }
        // The nullif(?, 0) in the query stores an eventId of 0 as NULL rather than 0, which lets
        // SQLite assign the id when the column is an integer primary key.
        statement.bindLong(2, entity.eventId);
        statement.bindLong(3, entity.attemptNumber);
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(4, entity.isSending ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `error_events` (`event`,`id`,`attempt_number`,`is_sending`) VALUES (?,nullif(?, 0),?,?)";
    }
}
