/*
 * Keeps the paused state of DeviceInfoCollector.refreshDebugState. On resume it stores the result,
 * sets the sign bit of label and calls refreshDebugState again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessContinuation2(
    private val owner: DeviceInfoCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var savedOwner: DeviceInfoCollector? = null
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the boxed Result wrapper, not the value inside it.
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.refreshDebugState(this)
    }
}
