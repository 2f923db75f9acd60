/*
 * Wraps a target object so it can act as an RxJava Function or Consumer and also as a k_2.a_2
 * callback over u_2.c_2. apply and accept need target to be a one-argument function, and invoke
 * needs it to be a g2_2. A target of the wrong type fails with ClassCastException when the call is
 * made, not when the adapter is built.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import androidx.media3.exoplayer.g2_2
import v2.u_2
import y2.k_2

internal class Function1ListenerAdapter(private val target: Any, private val kind: Int) :
    c_2<Any?, Any?>, b_2<Any?>,
    k_2.a_2<u_2.c_2> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? = (target as (Any?) -> Any?)(p0)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?)(value)
            else -> (target as (Any?) -> Any?)(value)
        }
    }

    /**
     * Reads m from the g2_2 target and hands it to y on the received object.
     */
    override fun invoke(p0: u_2.c_2) {
        p0.y((target as g2_2).m)
    }
}
