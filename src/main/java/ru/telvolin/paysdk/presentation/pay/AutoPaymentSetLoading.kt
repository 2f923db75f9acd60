/*
 * Passes a loading flag straight through to setLoading on the fragment's view model.
 */
package ru.telvolin.paysdk.presentation.pay

internal class AutoPaymentSetLoading(private val payFragment: PayFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        payFragment.viewModel.setLoading(isLoading)
    }
}
