/*
 * Toggles whether the amount view shows its info element, according to the given flag.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitEditTextAmount6(
    private val fragment: PayFragment,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) = with(fragment) {
        amountView.setShowInfo(show)
    }
}
