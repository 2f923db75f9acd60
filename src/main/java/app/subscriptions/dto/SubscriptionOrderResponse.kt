package app.subscriptions.dto

import ad.b_2
import java.math.BigDecimal

/**
 * amount is nullable yet defaults to ZERO, so callers must handle both null and zero.
 */
data class SubscriptionOrderResponse(
    @b_2("id") val id: String = "",
    @b_2("number") val number: String = "",
    @b_2("amount") val amount: BigDecimal? = BigDecimal.ZERO,
    @b_2("is_test") val isTest: Boolean? = null
)
