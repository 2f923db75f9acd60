/*
 * Immutable session metadata holder whose fields all default to empty or zero.
 */
package ru.telvolin.analytics.sdk

internal data class InternalMetaSession(
    val sid: String = "",
    val mc: Long = 0,
    val sc: Long = 0,
    val devSc: Int = 0
)
