/*
 * Acts as an RxJava mapper by calling the receiver as a function that yields OperationResult, and
 * as an Action that clears the view model's refill loading flag and cancels its 3DS timer.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Action as a_2
import io.reactivex.functions.Function as c_2
import result.OperationResult
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

class ViewModelActionAdapter(@JvmField val receiver: Any) : c_2<Any, OperationResult>, a_2 {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): OperationResult =
        (receiver as (Any) -> OperationResult).invoke(value)

    override fun run() {
        with(receiver as PayFragmentViewModelImpl) {
            refillLoading.value = false
            cancel3DSTimer()
        }
    }
}
