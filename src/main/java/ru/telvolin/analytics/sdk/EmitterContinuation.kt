/*
 * Drives DeviceInfoCollector.refreshEnabledFlag as a resumable coroutine step. When resumed, it
 * stores the result, marks the state, and calls refreshEnabledFlag again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitterContinuation(
                owner: DeviceInfoCollector,
                continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var emitter: DeviceInfoCollector? = null
    var result: Any? = null
    var state: Int = 0

    // True invoker of the cor func
    val owner: DeviceInfoCollector = owner

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of state before handing this continuation back to refreshEnabledFlag.
        this.state = this.state or Integer.MIN_VALUE
        return owner.refreshEnabledFlag(this)
    }
}
