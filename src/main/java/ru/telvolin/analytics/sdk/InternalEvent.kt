/*
 * Pairs an event payload with its metadata; both default to new instances.
 */
package ru.telvolin.analytics.sdk

internal data class InternalEvent(
    val mmEvent: InternalMMEvent = InternalMMEvent(),
    val meta: InternalMeta = InternalMeta()
)
