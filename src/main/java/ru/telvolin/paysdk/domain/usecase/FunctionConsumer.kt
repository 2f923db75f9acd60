package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2

/**
 * c passes every value to onValueChange whatever kind holds.
 */
class FunctionConsumer<T : Any>(
    val kind: Int,
    val onValueChange: (T) -> Unit,
) : b_2<T> {

    override fun accept(address: T) {
        onValueChange(address)
    }
}
