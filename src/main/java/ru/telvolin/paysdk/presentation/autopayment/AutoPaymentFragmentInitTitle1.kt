package ru.telvolin.paysdk.presentation.autopayment

/**
 * Callback with no arguments. It forwards to the view model's onSubmit.
 */
internal class AutoPaymentFragmentInitTitle1 (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSubmit()
    }
}
