/*
 * Carries suspension state for DeviceInfoUseCase.refreshDebugFlag. invokeSuspend stores the
 * incoming result, sets the sign bit of label, and calls holder.refreshDebugFlag again with this
 * object as its continuation. The file-level Suppress lets it extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(
    val holder: DeviceInfoUseCase,
    continuation: Continuation<in SuspendContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var param0: DeviceInfoUseCase? = null

    override fun invokeSuspend(result: Result<Any?>): Any? = let {
        this.result = result
        label = label or Integer.MIN_VALUE
        return@let holder.refreshDebugFlag(this)
    }
}
