/*
 * Wraps a one-argument Kotlin lambda so RxJava can take it as either a Consumer or a Function.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class Function1Adapter(val function: (p1: Any?) -> Any) :
    Consumer<Any?>,
    Function<Any?, Any?> {
    /**
     * A result that is not a List throws ClassCastException here.
     */
    override fun apply(p1: Any) = function(p1) as List<*>

    override fun accept(p1: Any?) {
        function(p1)
    }
}
