/*
 * Combines a payment condition, a BigDecimal amount and a flag for confirming conditions after
 * payment.
 */
package app.withdrawal

import java.math.BigDecimal

class PaymentPlan(
    val condition: PaymentCondition,
    val amount: BigDecimal,
    val confirmConditionsAfterPayment: Boolean
)
