/*
 * Forwards the observed visibility flag to viewModel.setVisible; no view of the fragment is
 * touched here.
 */
package ru.telvolin.paysdk.presentation.pay

internal class CashBackToggleObserver(private val payFragment: PayFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        with(payFragment) {
            viewModel.setVisible(isVisible)
        }
    }
}
