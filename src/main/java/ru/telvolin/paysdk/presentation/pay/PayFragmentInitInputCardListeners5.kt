/*
 * Passes the card form type together with the isMtsBalanceCard flag to the view model's
 * setCardForm.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkuikit.InputCardFormType

internal class PayFragmentInitInputCardListeners5(
    private val fragment: PayFragment,
) : ((type: InputCardFormType, isMtsBalanceCard: Boolean) -> Unit) {

    override fun invoke(type: InputCardFormType, isMtsBalanceCard: Boolean) = with(fragment) {
        viewModel.setCardForm(type, isMtsBalanceCard)
    }
}
