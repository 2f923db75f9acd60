/*
 * Lets one Kotlin function act as an RxJava Consumer, which drops its result, and as a Function
 * whose result is cast to PaymentSession.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.payment3.PaymentSession

class SuccessListenerAdapter(
    val function: Function1<Any?, Any?>
) : Consumer<Any?>, Function<Any?, PaymentSession> {

    override fun apply(p1: Any): PaymentSession = function.invoke(p1) as PaymentSession

    override fun accept(p1: Any?) {
        function.invoke(p1)
    }
}
