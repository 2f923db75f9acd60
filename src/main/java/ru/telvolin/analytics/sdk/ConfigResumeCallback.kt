/*
 * Bridges a callback that delivers a DeviceIdResult into a coroutine suspended waiting for that
 * result.
 */
package ru.telvolin.analytics.sdk

import device.fingerprint.DeviceIdResult
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback, который возобновляет [continuation] полученным [DeviceIdResult].
 */
class ConfigResumeCallback(val continuation: CancellableContinuation<DeviceIdResult>): (DeviceIdResult) -> Unit {
    /**
     * Always wraps the value in Result.success, so the coroutine resumes normally with it.
     */
    override fun invoke(value: DeviceIdResult) { continuation.resumeWith(Result.success(value)) }
}
