/*
 * Hands a back action from the card input to the view model's onBack.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitInputCardListeners6(
    private val fragment: PayFragment,
) : ((() -> Unit)) {

    override fun invoke() = with(fragment) {
        viewModel.onBack()
    }
}
