/*
 * Resumes DeviceInfoCollector.refreshAppInfo as its continuation: each resumption stores the
 * incoming result, sets the top bit of label and calls refreshAppInfo again with this object; the
 * file-level suppression allows extending ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation2(
    private val sender: DeviceInfoCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var senderRef: DeviceInfoCollector? = null
    var label = 0

        override fun invokeSuspend(dataRef: Result<Any?>): Any? {
        result = dataRef
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a label of
        // 2 becomes 0x80000002.
        label = label or Integer.MIN_VALUE
        return DeviceInfoCollector.refreshAppInfo(sender, this)
    }
}
