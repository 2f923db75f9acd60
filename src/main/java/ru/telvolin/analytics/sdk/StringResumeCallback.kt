/*
 * Bridges a callback that delivers a String into a coroutine suspended waiting for it.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CancellableContinuation

/**
 * Callback, который возобновляет [continuation] полученной строкой.
 */
class StringResumeCallback(val continuation: CancellableContinuation<String>): (String) -> Unit {
    /**
     * Always resumes with success, handing the received string to the waiting coroutine.
     */
    override fun invoke(value: String) { continuation.resumeWith(Result.success(value)) }
}
