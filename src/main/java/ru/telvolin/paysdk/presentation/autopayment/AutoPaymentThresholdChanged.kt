/*
 * Passes each BigDecimal it receives unchanged to the fragment view model's setLimit.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal

internal class AutoPaymentThresholdChanged (
    private val fragment: AutoPaymentFragment
) : (BigDecimal) -> Unit {
    override fun invoke(amount: BigDecimal) {
        fragment.viewModel.setLimit(amount)
    }
}
