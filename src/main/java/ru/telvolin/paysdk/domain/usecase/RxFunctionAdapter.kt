/*
 * Wraps one Kotlin lambda so it serves as both an RxJava Function and a ValueConsumer.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Function as Mapper
import reactivefunctions.ValueConsumer

internal class RxFunctionAdapter<T, R>(
    private val function: (T) -> R,
) : Mapper<T, R>, ValueConsumer<T> {

    override fun apply(t: T & Any): R = function(t)

    /**
     * Runs the lambda only for its side effects; the result is discarded.
     */
    override fun accept(t: T) {
        function(t)
    }
}
