/*
 * Wraps one untyped function object so it can be used as an RxJava Function yielding
 * PaymentSession, as a Consumer, or through invoke.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import app.payment3.PaymentSession
import v2.a0_2
import v2.u_2
import y2.k_2

class FunctionAndInvokeAdapter(@JvmField val function: Any) : c_2<Any, PaymentSession>, b_2<Any>, k_2.a_2<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): PaymentSession =
        (function as (Any) -> PaymentSession).invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (function as (Any) -> Unit).invoke(value)
    }

    /**
     * Casts the argument and passes the stored function to its Q method; a value of another type
     * throws ClassCastException.
     */
    override fun invoke(value: Any) {
        // Static read kept from the player class; its value is not used
        androidx.media3.exoplayer.a1_2.i0
        (value as u_2.c_2).Q(function as a0_2)
    }
}
