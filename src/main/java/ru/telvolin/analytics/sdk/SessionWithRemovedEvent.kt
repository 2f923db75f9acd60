/*
 * Value holding a session id, its index and a removed count.
 */
package ru.telvolin.analytics.sdk

data class SessionWithRemovedEvent (
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val countRemoved: Int = 0,
)
