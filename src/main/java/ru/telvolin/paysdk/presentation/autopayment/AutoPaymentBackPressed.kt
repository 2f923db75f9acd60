/*
 * A no-argument callback that only calls the fragment view model's onSubmit.
 */
package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentBackPressed (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSubmit()
    }
}
