/*
 * Exposes an untyped target as an RxJava Consumer and as o1_2.a_2, handing each accepted value to
 * it; the target must be a one-argument Kotlin function or accept throws ClassCastException.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import androidx.media3.exoplayer.o1_2

internal final class FunctionConsumer2(
    @JvmField val function: Any?,
    @JvmField val index: Int
) : b_2<Any?>, o1_2.a_2<Any?> {

    // Every variant passes the value on to the wrapped function
    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
            1 -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
            else -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
        }
    }
}
