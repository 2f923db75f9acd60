package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal

/**
 * Passes the entered fee unchanged to the view model's setFee.
 */
internal class AutoPaymentFragmentInitScheduleViews6 (
    private val fragment: AutoPaymentFragment
) : (BigDecimal) -> Unit {
    override fun invoke(fee: BigDecimal) {
        fragment.viewModel.setFee(fee)
    }
}
