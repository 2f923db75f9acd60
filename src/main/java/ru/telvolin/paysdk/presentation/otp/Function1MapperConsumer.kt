package ru.telvolin.paysdk.presentation.otp

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.CompletableSource as Source

/**
 * Wraps one lambda as both Consumer and Function. apply casts the lambda's result to Source.
 */
internal class Function1MapperConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Source> {

    override fun apply(value: Any): Source {
        return function(value) as Source
    }

    override fun accept(value: Any?) {
        function(value)
    }
}
