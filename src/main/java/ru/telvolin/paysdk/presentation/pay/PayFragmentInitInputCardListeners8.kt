/*
 * Tells the view model, through onCardClear, that the card input was cleared.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitInputCardListeners8(
    private val fragment: PayFragment,
) : ((() -> Unit)) {

    override fun invoke() = with(fragment) {
        viewModel.onCardClear()
    }
}
