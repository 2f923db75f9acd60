/*
 * Acts as an RxJava Consumer that passes each value to onValueChange. kind is stored but never
 * read here.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(
    val kind: Int,
    val onValueChange: (T) -> Unit,
) : Consumer<T> {

    override fun accept(address: T) {
        onValueChange(address)
    }
}
