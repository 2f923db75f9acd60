/*
 * Lets one wrapped function act as an RxJava mapper or as a Consumer; kind matters only to apply,
 * while accept always calls the function and drops its result.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import payment.confirm2.ConfirmInfo
import result.OperationResult

class FunctionDispatchAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>,
) : c_2<Any, Any>, b_2<Any> {
    // kind selects the result type the wrapped mapper produces
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any =
        when (kind) {
            // Only kind 0 is read as OperationResult; every other value, negatives included, takes
            // the ConfirmInfo path.
            0 -> (function as (Any) -> OperationResult).invoke(value)
            else -> (function as (Any) -> ConfirmInfo).invoke(value)
        }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (function as (Any) -> Unit).invoke(value)
    }
}
