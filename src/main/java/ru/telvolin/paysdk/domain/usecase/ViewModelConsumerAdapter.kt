/*
 * Uses one target as a function or as the pay view model. apply and kind 1 call it as a function;
 * any other kind treats it as PayFragmentViewModelImpl and shows the value as a payment result.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import payment.process.PaymentProcessData
import result.OperationResult
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

@Suppress("UNCHECKED_CAST")
class ViewModelConsumerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : c_2<Any, OperationResult>, b_2<Any> {

    override fun apply(value: Any): OperationResult =
        (target as (Any) -> OperationResult).invoke(value)

    override fun accept(value: Any) {
        when (kind) {
            1 -> (target as (Any) -> Unit).invoke(value)
            else -> (target as PayFragmentViewModelImpl)
                .showPaymentResult(value as PaymentProcessData)
        }
    }
}
