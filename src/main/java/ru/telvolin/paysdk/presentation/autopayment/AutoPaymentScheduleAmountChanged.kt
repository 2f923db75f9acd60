/*
 * Passes each BigDecimal it receives unchanged to the fragment view model's setFee.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal

internal class AutoPaymentScheduleAmountChanged (
    private val fragment: AutoPaymentFragment
) : (BigDecimal) -> Unit {
    override fun invoke(fee: BigDecimal) {
        fragment.viewModel.setFee(fee)
    }
}
