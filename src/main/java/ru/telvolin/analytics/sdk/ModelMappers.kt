/*
 * Maps between SessionWithRemovedEvent and SessionWithRemovedEventEntity by copying sessionId,
 * sessionIndex and countRemoved positionally in both directions.
 */
package ru.telvolin.analytics.sdk

internal fun toDomainModel(sessionWithRemovedEvent: SessionWithRemovedEvent): SessionWithRemovedEventEntity {
    return SessionWithRemovedEventEntity(
        sessionWithRemovedEvent.sessionId,
        sessionWithRemovedEvent.sessionIndex,
        sessionWithRemovedEvent.countRemoved
    )
}

internal fun toDataModel(entity: SessionWithRemovedEventEntity): SessionWithRemovedEvent {
    return SessionWithRemovedEvent(entity.sessionId, entity.sessionIndex, entity.countRemoved)
}
