package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer

/**
 * kind never changes behaviour, and whatever function returns is discarded.
 */
class ConsumerDispatchAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>,
) : Consumer<Any> {
    // Every kind forwards the value to the wrapped function
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> (function as (Any) -> Unit).invoke(value)
            else -> (function as (Any) -> Unit).invoke(value)
        }
    }
}
