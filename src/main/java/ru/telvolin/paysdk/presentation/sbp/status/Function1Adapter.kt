/*
 * Wraps one untyped function as both a consumer, which drops its result, and a mapper, which casts
 * that result to ConfirmInfo.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import callbacks.ValueConsumer
import callbacks.ValueMapper
import payment.confirm2.ConfirmInfo

class Function1Adapter(
    private val function: (Any?) -> Any?
) : ValueConsumer, ValueMapper {
    override fun apply(p0: Any): ConfirmInfo {
        return function.invoke(p0) as ConfirmInfo
    }

    override fun consume(p0: Any?) {
        function.invoke(p0)
    }
}
