/*
 * Wraps a one-argument function both as an RxJava mapper producing SimplePaymentMethods and as a
 * Consumer that calls it and ignores the result.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

class MappingConsumerAdapter(
    private val mode: Int,
    private val function: Function1<Any?, Any?>
) : Function<Any, SimplePaymentMethods>, Consumer<Any?> {
    override fun apply(value: Any): SimplePaymentMethods {
        // A null result, or one that is not SimplePaymentMethods, makes this cast throw.
        return function(value) as SimplePaymentMethods
    }

    override fun accept(value: Any?) {
        when (mode) {
            1 -> function(value)
            else -> function(value)
        }
    }
}
