/*
 * Immutable holder of an optional cached value, its last-update time and an update timeout.
 */
package ru.telvolin.analytics.sdk

data class AutoDataCache<T>(
        val value: T? = null,
        val lastUpdated: Long = 0L,
        val timeoutUpdate: Int = 30000
)
