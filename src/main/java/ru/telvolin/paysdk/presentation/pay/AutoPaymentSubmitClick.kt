/*
 * Tap callback that forwards a submit click to viewModel.onSubmitClick.
 */
package ru.telvolin.paysdk.presentation.pay

internal class AutoPaymentSubmitClick(private val payFragment: PayFragment) : () -> Unit {
    override fun invoke() {
        payFragment.viewModel.onSubmitClick()
    }
}
