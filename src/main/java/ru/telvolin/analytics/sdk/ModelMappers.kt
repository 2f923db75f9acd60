package ru.telvolin.analytics.sdk

fun toDomainModel(sessionWithRemovedEvent: SessionWithRemovedEvent): SessionWithRemovedEventEntity {
    // Arguments are positional, so their order must match the constructor's parameter order.
    return SessionWithRemovedEventEntity(
        sessionWithRemovedEvent.sessionId,
        sessionWithRemovedEvent.sessionIndex,
        sessionWithRemovedEvent.countRemoved
    )
}

fun toDataModel(entity: SessionWithRemovedEventEntity): SessionWithRemovedEvent {
    return SessionWithRemovedEvent(entity.sessionId, entity.sessionIndex, entity.countRemoved)
}
