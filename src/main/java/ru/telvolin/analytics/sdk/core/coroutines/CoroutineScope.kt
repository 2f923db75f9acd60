/*
 * Launches a job that runs an action once, or repeatedly with a pause after each run until it is
 * cancelled.
 */
package ru.telvolin.analytics.sdk.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchPeriodic(repeatMillis: Long, action: suspend () -> Unit): Job =
    launch {
        // A zero or negative period means a single run.
        if (repeatMillis <= 0L) {
            action()
        } else {
            while (isActive) {
                action()
                delay(repeatMillis)
            }
        }
    }
