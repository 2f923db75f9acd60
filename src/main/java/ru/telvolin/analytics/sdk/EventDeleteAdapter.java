/*
 * Room adapter that deletes one common_events row by primary key, binding the entity's eventId
 * into the single placeholder.
 */
package ru.telvolin.analytics.sdk;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class EventDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        CommonEventEntity commonEventEntity = (CommonEventEntity) entity;
        // Only the id is bound, so the entity's other fields do not affect which row is removed.
        statement.bindLong(1, commonEventEntity.eventId);
    }

    public EventDeleteAdapter(AnalyticsDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `common_events` WHERE `id` = ?";
    }
}
