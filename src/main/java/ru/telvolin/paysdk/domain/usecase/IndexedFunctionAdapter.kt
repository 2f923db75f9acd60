/*
 * Adapts a one-argument Kotlin function to the RxJava Function and Consumer interfaces, calling it
 * once for each apply or accept.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import topup.TopUpConfig

internal final class IndexedFunctionAdapter(
    @JvmField val index: Int,
    @JvmField val function: Function1<Any?, Any?>
) : c_2<Any?, Any?>, b_2<Any?> {

    override fun apply(value: Any?): Any? {
        // The result is cast to TopUpConfig?, so a non-null result of another type throws
        // ClassCastException.
        return function.invoke(value) as TopUpConfig?
    }

    // Every variant passes the value on to the wrapped function
    override fun accept(value: Any?) {
        when (index) {
            1 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }
}
