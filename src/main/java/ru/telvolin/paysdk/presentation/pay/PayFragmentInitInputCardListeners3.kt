/*
 * Asks the view model to validate the form when invoked.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitInputCardListeners3(
    private val fragment: PayFragment,
) : (() -> Unit) {

    override fun invoke() = with(fragment) {
        viewModel.validate()
    }
}
