/*
 * Passes the save-card choice from the form to the view model.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitEditTextAmount4(
    private val fragment: PayFragment,
) : (Boolean) -> Unit {

    override fun invoke(save: Boolean) = with(fragment) {
        viewModel.setSaveCard(save)
    }
}
