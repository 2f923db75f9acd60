/*
 * Forwards each changed amount from the amount input to the view model.
 */
package ru.telvolin.paysdk.presentation.pay

import java.math.BigDecimal

internal class PayFragmentInitEditTextAmount3(
    private val fragment: PayFragment,
) : (BigDecimal) -> Unit {

    override fun invoke(amount: BigDecimal) = with(fragment) {
        viewModel.onAmountChanged(amount)
    }
}
