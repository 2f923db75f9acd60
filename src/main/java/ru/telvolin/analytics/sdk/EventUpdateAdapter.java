/*
 * Room adapter that rewrites a common_events row from a CommonEventEntity: the event is serialized
 * to a blob and the other fields are bound in query order.
 */
package ru.telvolin.analytics.sdk;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class EventUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        CommonEventEntity commonEventEntity = (CommonEventEntity) entity;
        byte[] bytes = EventSerializer.INSTANCE.serialize(commonEventEntity.event);
        // A null serialization result is stored as SQL NULL rather than as an empty blob.
        if (bytes == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, bytes);
        }

        statement.bindLong(2, commonEventEntity.eventId);
        statement.bindLong(3, commonEventEntity.attemptNumber);
        // The flag is stored as 1 or 0, since SQLite has no boolean type.
        statement.bindLong(4, (long) (commonEventEntity.isSending ? 1 : 0));
        // eventId is bound a second time for the WHERE clause, so the row keeps its own id.
        statement.bindLong(5, commonEventEntity.eventId);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `common_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }

    public EventUpdateAdapter(CommonEventDao_Impl commonEventDao, AnalyticsDatabase database) {
        super(database);
        this.dao = commonEventDao;
    }

    public final CommonEventDao_Impl dao;

}
