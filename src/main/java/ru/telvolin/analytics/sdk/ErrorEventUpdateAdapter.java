package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;
import sqlite.SqlStatement;

public final class ErrorEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ErrorEventDao dao;

    public ErrorEventUpdateAdapter(ErrorEventDao errorEventDao, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.dao = errorEventDao;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        ErrorEventEntity entity = (ErrorEventEntity) obj;
        EventSerializer eventSerializer = this.dao.serializer;
        InternalEvent event = entity.event;
        // Throws if the serializer is null.
        eventSerializer.getClass();
        byte[] bytes = EventSerializer.serialize(event);
        if (bytes == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, bytes);
        }
        // Bindings 1 to 4 match the SET columns, and binding 5 is the WHERE id.
        statement.bindLong(2, entity.id);
        statement.bindLong(3, entity.attemptNumber);
        statement.bindLong(4, entity.isSending ? 1L : 0L);
        statement.bindLong(5, entity.id);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a uniqueness conflict removes the other row instead of failing. Because SET
        // id equals WHERE id, the key does not move.
        return "UPDATE OR REPLACE `error_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }
}
