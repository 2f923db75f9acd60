package ru.telvolin.paysdk.presentation.otp

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

/**
 * Wraps one lambda as both Consumer and Function. apply casts the lambda's result to
 * CompletableSource.
 */
internal class Function1MapperConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, CompletableSource> {

    override fun apply(value: Any): CompletableSource {
        return function(value) as CompletableSource
    }

    override fun accept(value: Any?) {
        function(value)
    }
}
