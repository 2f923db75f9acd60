/*
 * A no-argument callback that only calls the fragment view model's openDatePicker.
 */
package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentThresholdFocused (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.openDatePicker()
    }
}
