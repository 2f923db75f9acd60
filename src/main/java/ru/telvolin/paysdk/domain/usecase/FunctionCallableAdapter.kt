/*
 * Wraps one untyped target as an RxJava Function and Consumer and as a_2.a_3. apply and accept
 * need the target to be a one-argument Kotlin function, while execute needs it to be a d_2.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import payment.confirm2.ConfirmInfo
import app.support.d_2
import z8.a_2

internal final class FunctionCallableAdapter(@JvmField val target: Any?) : c_2<Any?, Any?>, b_2<Any?>, a_2.a_3<Any?> {

    override fun apply(value: Any?): Any? {
        // A non-null result that is not a ConfirmInfo throws ClassCastException.
        return (target as Function1<Any?, Any?>).invoke(value) as ConfirmInfo?
    }

    override fun accept(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }

    override fun execute(): Any? {
        return (target as d_2).o()
    }
}
