/*
 * Exposes a lambda both as an RxJava Function yielding PaymentProcessData and as a Consumer; it is
 * held as Any and cast on each call, so a mismatched shape fails only when invoked.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda
import payment.process.PaymentProcessData

class LambdaFunctionAdapter(lambda: Lambda<*>) : Function<Any, PaymentProcessData>, Consumer<Any> {
    @JvmField
    val lambda: Any = lambda

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): PaymentProcessData =
        (lambda as (Any) -> PaymentProcessData).invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (lambda as (Any) -> Unit).invoke(value)
    }
}
