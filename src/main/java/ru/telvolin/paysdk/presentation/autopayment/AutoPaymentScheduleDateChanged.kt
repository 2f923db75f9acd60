/*
 * Forwards a nullable Calendar, including null, to the view model's setStartDate without checking
 * it.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.util.Calendar

internal class AutoPaymentScheduleDateChanged (
    private val fragment: AutoPaymentFragment
) : (Calendar?) -> Unit {
    override fun invoke(minDate: Calendar?) {
        fragment.viewModel.setStartDate(minDate)
    }
}
