/*
 * Wraps a one-argument Kotlin lambda so RxJava can take it as a Consumer or as a Function that
 * returns a payment-tool balance.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance

internal class Function1BalanceAdapter(val function: (p1: Any?) -> Any) :
    Consumer<Any?>,
    Function<Any?, Any?> {
    /**
     * The cast to a nullable type lets the lambda return null.
     */
    override fun apply(p1: Any) = function(p1) as PaymentToolBalance?

    override fun accept(p1: Any?) {
        function(p1)
    }
}
