package ru.telvolin.analytics.sdk;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class EventUpdateAdapter extends androidx.room.g_2 {

    @Override
    public final void bind(d5.f_2 statement, Object entity) {
        CommonEventEntity commonEventEntity = (CommonEventEntity) entity;
        byte[] bytes = EventSerializer.serialize(commonEventEntity.event);
        // A null serialization is stored as SQL NULL rather than an empty blob.
        if (bytes == null) {
            statement.E0(1);
        } else {
            statement.f0(1, bytes);
        }

        // eventId is bound both as the new id and in the WHERE clause, so the row keeps its id.
        statement.Y(2, commonEventEntity.eventId);
        statement.Y(3, commonEventEntity.attemptNumber);
        // The boolean is stored as 1 or 0.
        statement.Y(4, (long) (commonEventEntity.isSending ? 1 : 0));
        statement.Y(5, commonEventEntity.eventId);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that would clash on a unique constraint is replaced, not
        // rejected.
        return "UPDATE OR REPLACE `common_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }

    public EventUpdateAdapter(CommonEventDao commonEventDao, AnalyticsDatabase database) {
        super(database);
        this.dao = commonEventDao;
    }

    public final CommonEventDao dao;

}
