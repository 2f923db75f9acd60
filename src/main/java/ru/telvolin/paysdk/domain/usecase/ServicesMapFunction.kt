package ru.telvolin.paysdk.domain.usecase

import kotlin.jvm.internal.Lambda
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices

class ServicesMapFunction(
    target: Lambda<*>,
    val arity: Int
) :
    ai.c_2<Any?, PaymentSimpleServices>, ai.b_2<Any?> {
    /**
     * Held as Any so one field serves both roles. Both casts need a one-argument function.
     */
    val target: Any = target

    override fun apply(value: Any?): PaymentSimpleServices {
        return (target as (Any?) -> Any?).invoke(value) as PaymentSimpleServices
    }

    override fun c(value: Any?) {
        // Both branches make the same call, and a non-PaymentSimpleServices result from apply
        // throws.
        when (arity) {
            1 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
