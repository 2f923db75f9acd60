/*
 * Bundles a payment amount with an optional base amount, a cashback amount, and flags for cashback
 * and editing.
 */
package app.payment

import java.math.BigDecimal

class AmountConfig(
    val currentAmount: BigDecimal,
    val baseAmount: BigDecimal?,
    val amountWithCashBack: BigDecimal,
    val cashBackEnabled: Boolean,
    val editable: Boolean
) {

    /**
     * Single-amount shortcut that sets no base amount, zero cashback, cashback enabled and not
     * editable.
     */
    constructor(amount: BigDecimal) : this(
        currentAmount = amount,
        baseAmount = null,
        amountWithCashBack = BigDecimal.ZERO,
        cashBackEnabled = true,
        editable = false
    )
}
