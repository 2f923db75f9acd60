/*
 * Gson model of a subscription's state: its status, payment dates kept as raw strings, two plans
 * typed as SubscriptionDataResponse, and the order.
 */
package app.subscriptions.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

data class SubscriptionResponse(
    @SerializedName("status")
    var status: SubscriptionStatusRemote? = null,
    @SerializedName("next_payment_date")
    var nextPaymentDate: String? = null,
    @SerializedName("last_payment_date")
    var lastPaymentDate: String? = null,
    @SerializedName("next_payment_amount")
    var nextPaymentAmount: BigDecimal? = null,
    @SerializedName("subscription")
    var subscription: SubscriptionDataResponse? = null,
    @SerializedName("aplus_plan")
    var aPlusPlan: SubscriptionDataResponse? = null,
    @SerializedName("order")
    var order: SubscriptionOrderResponse = SubscriptionOrderResponse()
)
