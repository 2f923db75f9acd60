/*
 * Wraps a one-argument lambda as an RxJava Function, which returns its result, and a Consumer,
 * which discards it.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class Function1Adapter(private val function: (Any?) -> Any?) :
    Consumer<Any?>, Function<Any?, Any?> {
    override fun apply(p0: Any): Any? = function(p0)

    override fun accept(value: Any?) {
        function(value)
    }
}
