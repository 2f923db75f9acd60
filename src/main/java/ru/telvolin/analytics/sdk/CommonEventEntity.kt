package ru.telvolin.analytics.sdk

/**
 * Событие [event] с идентификатором [eventId], номером попытки отправки [attemptNumber]
 * и признаком отправки [isSending].
 */
data class CommonEventEntity(
    val event: InternalEvent,
    val eventId: Long,
    val attemptNumber: Long,
    val isSending: Boolean
)
