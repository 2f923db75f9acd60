/*
 * Room update adapter that rewrites an error_events row in place. It binds the serialized event,
 * id, attempt number and sending flag, then binds the id a second time for the WHERE clause.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ErrorEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ErrorEventDao_Impl dao;

    public ErrorEventUpdateAdapter(ErrorEventDao_Impl errorEventDao, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.dao = errorEventDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ErrorEventEntity entity = (ErrorEventEntity) obj;
        EventSerializer eventSerializer = this.dao.serializer;
        InternalEvent event = entity.event;
        eventSerializer.getClass();
        byte[] bytes = EventSerializer.INSTANCE.serialize(event);
        // A null serialization result leaves the event column NULL.
        if (bytes == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, bytes);
        }
        statement.bindLong(2, entity.eventId);
        statement.bindLong(3, entity.attemptNumber);
        statement.bindLong(4, entity.isSending ? 1L : 0L);
        // Index 5 repeats eventId for WHERE `id` = ?, so the matched row keeps its id. For
        // example, eventId 7 updates row 7 and sets its id to 7 again.
        statement.bindLong(5, entity.eventId);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a unique-constraint clash during the update deletes the conflicting row
        // instead of aborting the statement.
        return "UPDATE OR REPLACE `error_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }
}
