/*
 * Shows a BigDecimal amount in the amount view as its toString text, so 100.00 stays 100.00.
 */
package ru.telvolin.paysdk.presentation.pay

import java.math.BigDecimal

internal class PayFragmentInitEditTextAmount2(
    private val fragment: PayFragment,
) : (BigDecimal) -> Unit {

    override fun invoke(amount: BigDecimal) = with(fragment) {
        amountView.setAmount(amount.toString())
    }
}
