/*
 * Wraps an event with its id, attempt count and sending flag.
 */
package ru.telvolin.analytics.sdk

internal data class EmitterEvent(
    val event: InternalEvent,
    val eventId: Long = 0,
    val attemptNumber: Long = 0,
    val isSending: Boolean = false
)
