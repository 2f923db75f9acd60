package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2

/**
 * Runs function only for its side effect. Its return value is dropped and its argument type is
 * unchecked.
 */
class FunctionConsumerAdapter(@JvmField val function: Function1<*, *>) : b_2<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (function as (Any) -> Unit).invoke(value)
    }
}
