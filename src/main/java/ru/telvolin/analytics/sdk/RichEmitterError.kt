/*
 * Wraps one EmitterEvent in a data class with value equality.
 */
package ru.telvolin.analytics.sdk

internal data class RichEmitterError(
    val event: EmitterEvent,
)
