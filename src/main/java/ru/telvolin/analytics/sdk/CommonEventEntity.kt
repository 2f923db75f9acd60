package ru.telvolin.analytics.sdk

/**
 * Событие [event] с идентификатором [eventId], номером попытки отправки [attemptNumber]
 * и признаком отправки [isSending].
 */
internal data class CommonEventEntity(
    @JvmField val event: InternalEvent,
    @JvmField val eventId: Long,
    @JvmField val attemptNumber: Long,
    @JvmField val isSending: Boolean
)
