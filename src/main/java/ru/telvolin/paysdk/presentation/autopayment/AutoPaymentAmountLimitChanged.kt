/*
 * Passes each BigDecimal it receives unchanged to the fragment view model's setMinAmount, with no
 * checks.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal

internal class AutoPaymentAmountLimitChanged (
    private val fragment: AutoPaymentFragment
) : (BigDecimal) -> Unit {
    override fun invoke(amount: BigDecimal) {
        fragment.viewModel.setMinAmount(amount)
    }
}
