/*
 * Shows the given amount string in the fragment's amount input view.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitEditTextAmount1(
    private val fragment: PayFragment,
) : (String) -> Unit {

    override fun invoke(amount: String) = with(fragment) {
        amountView.setAmount(amount)
    }
}
