/*
 * Immutable pair of BigDecimal amounts: a balance threshold and a monthly payments limit.
 */
package app.withdrawal

import java.math.BigDecimal

class BalanceLimits(
    val balanceThreshold: BigDecimal,
    val monthlyPaymentsLimit: BigDecimal
)
