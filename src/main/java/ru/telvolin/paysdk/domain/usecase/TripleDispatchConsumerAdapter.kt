/*
 * Adapts a wrapped function to an RxJava Consumer, dropping its return value; a function that
 * expects a narrower argument type fails with ClassCastException when called.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer

class TripleDispatchConsumerAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>,
) : Consumer<Any> {
    // Every kind forwards the value to the wrapped function
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> (function as (Any) -> Unit).invoke(value)
            1 -> (function as (Any) -> Unit).invoke(value)
            else -> (function as (Any) -> Unit).invoke(value)
        }
    }
}
