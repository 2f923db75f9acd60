package app.subscriptions.dto

import ad.b_2
import java.math.BigDecimal
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

/**
 * order is never null; by default its id and number are empty strings. subscription and aPlusPlan
 * share one type.
 */
data class SubscriptionResponse(
    @b_2("status")
    var status: SubscriptionStatusRemote? = null,
    @b_2("next_payment_date")
    var nextPaymentDate: String? = null,
    @b_2("last_payment_date")
    var lastPaymentDate: String? = null,
    @b_2("next_payment_amount")
    var nextPaymentAmount: BigDecimal? = null,
    @b_2("subscription")
    var subscription: SubscriptionDataResponse? = null,
    @b_2("aplus_plan")
    var aPlusPlan: SubscriptionDataResponse? = null,
    @b_2("order")
    var order: SubscriptionOrderResponse = SubscriptionOrderResponse()
)
