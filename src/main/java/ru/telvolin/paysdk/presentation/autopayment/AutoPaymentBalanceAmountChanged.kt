/*
 * Passes each BigDecimal it receives unchanged to the fragment view model's setMaxAmount, with no
 * validation.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal

internal class AutoPaymentBalanceAmountChanged (
    private val fragment: AutoPaymentFragment
) : (BigDecimal) -> Unit {
    override fun invoke(limit: BigDecimal) {
        fragment.viewModel.setMaxAmount(limit)
    }
}
