/*
 * Holds one cached crash: stack trace, file name, optional timestamp, cachedSid, devSc.
 */
package ru.telvolin.analytics.sdk

internal data class CachedCrash(
    val timestamp: String?,
    val cachedSid: String?,
    val devSc: Int?,
    val fileName: String,
    val stackTrace: String
)
