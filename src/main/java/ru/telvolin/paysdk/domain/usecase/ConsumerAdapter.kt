/*
 * Wraps a one-argument function as an RxJava Consumer that passes each received value to it and
 * discards its result.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer

class ConsumerAdapter(
    private val mode: Int,
    private val function: Function1<Any?, Any?>
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> function(value)
            1 -> function(value)
            else -> function(value)
        }
    }
}
