/*
 * Wraps a Kotlin lambda so RxJava can use it either as a mapper that must produce
 * PaymentSimpleServices or as a Consumer whose result is ignored.
 */
package ru.telvolin.paysdk.domain.usecase

import kotlin.jvm.internal.Lambda
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices

class ServicesMapFunction(
    target: Lambda<*>,
    val arity: Int
) :
    io.reactivex.functions.Function<Any?, PaymentSimpleServices>, io.reactivex.functions.Consumer<Any?> {
    /**
     * Kept as Any so that each call can cast it to a one-argument function type.
     */
    val target: Any = target

    override fun apply(value: Any): PaymentSimpleServices {
        return (target as (Any?) -> Any?).invoke(value) as PaymentSimpleServices
    }

    override fun accept(value: Any?) {
        // Both branches make the same call, so arity does not change what accept does.
        when (arity) {
            1 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
