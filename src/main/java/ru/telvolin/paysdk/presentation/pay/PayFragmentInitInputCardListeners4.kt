package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkuikit.InputCardFormType

/**
 * Коллбек, передаёт тип формы ввода карты во ViewModel.
 */
internal class PayFragmentInitInputCardListeners4(
    private val fragment: PayFragment,
) : ((paymentSystem: InputCardFormType) -> Unit) {

    /**
     * Passes the form type chosen for the payment system to the view model.
     */
    override fun invoke(paymentSystem: InputCardFormType) = with(fragment) {
        viewModel.setCardFormType(paymentSystem)
    }
}
