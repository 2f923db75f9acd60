package ru.telvolin.analytics.sdk

/**
 * Holds a stored InternalEvent with its id, its attempt count and its sending flag.
 */
data class ErrorEventEntity(

    val event: InternalEvent,

    val eventId: Long,

    val attemptNumber: Long,

    val isSending: Boolean
)
