/*
 * Adapts a wrapped function to an RxJava Consumer, dropping whatever the function returns.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer

class FunctionConsumerAdapter(@JvmField val function: Function1<*, *>) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (function as (Any) -> Unit).invoke(value)
    }
}
