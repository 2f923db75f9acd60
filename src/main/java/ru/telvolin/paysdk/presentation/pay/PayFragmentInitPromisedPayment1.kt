/*
 * A no-argument callback that only calls the view model's onCardSaved.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitPromisedPayment1(private val fragment: PayFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onCardSaved()
    }
}
