/*
 * Gson model of one subscription plan: its name, price, billing cycle, optional trial terms,
 * linked app and promotion. Every field is a mutable var with a default, so Kotlin emits a no-arg
 * constructor that Gson can use, and missing keys keep the defaults.
 */
package app.subscriptions.dto

import com.google.gson.annotations.SerializedName
import app.model3.PromotionResponse
import java.math.BigDecimal
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse

data class SubscriptionDataResponse(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("advantages") var advantages: List<String>? = null,
    @SerializedName("billing_cycle_length") var billingCycleLength: Int = 0,
    @SerializedName("billing_cycle_type") var billingCycleType: SubscriptionBillingCycleResponse? = null,
    @SerializedName("price") var price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("trial_period_days") var trialPeriodDays: Int? = null,
    @SerializedName("trial_period_price") var trialPeriodPrice: BigDecimal? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("application") var application: SubscriptionApplicationResponse? = null,
    @SerializedName("billing_cycle_starts") var billingCycleStarts: String? = null,
    @SerializedName("promotion") var promotion: PromotionResponse? = null,
    @SerializedName("is_test") var isTest: Boolean? = null,
    @SerializedName("next_payment_amount") var nextPaymentAmount: BigDecimal? = null
)
