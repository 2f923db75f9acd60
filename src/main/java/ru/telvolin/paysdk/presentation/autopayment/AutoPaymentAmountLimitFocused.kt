/*
 * A no-argument callback whose only effect is calling the fragment view model's onCancel.
 */
package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentAmountLimitFocused (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onCancel()
    }
}
