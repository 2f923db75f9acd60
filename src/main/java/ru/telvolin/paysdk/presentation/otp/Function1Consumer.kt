/*
 * Adapts a Kotlin lambda to an Rx Consumer, discarding the lambda's return value.
 */
package ru.telvolin.paysdk.presentation.otp

import io.reactivex.functions.Consumer

internal class Function1Consumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
