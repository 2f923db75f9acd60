/*
 * Suspends until the wall clock reaches endMillis, polling every interval milliseconds.
 */
package ru.telvolin.analytics.sdk.core.coroutines

import kotlinx.coroutines.delay

internal suspend fun delayWithInterval(endMillis: Long, interval: Long) {
    while (System.currentTimeMillis() < endMillis) {
        delay(interval )
    }
}
