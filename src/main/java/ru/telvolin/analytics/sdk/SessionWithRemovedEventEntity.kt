package ru.telvolin.analytics.sdk

/**
 * Defaults allow a no-argument instance with an empty sessionId and zero counts.
 */
internal data class SessionWithRemovedEventEntity(
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val countRemoved: Int = 0,
)
