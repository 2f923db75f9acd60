package app.subscriptions.dto

import ad.b_2
import app.model3.PromotionResponse
import java.math.BigDecimal
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse

/**
 * Every field is var, so reassigning one changes equals and hashCode. A zero price or
 * billingCycleLength is indistinguishable from the default. The trial fields are nullable, so a
 * null trial differs from a zero-length trial.
 */
data class SubscriptionDataResponse(
    @b_2("id") var id: String = "",
    @b_2("name") var name: String = "",
    @b_2("advantages") var advantages: List<String>? = null,
    @b_2("billing_cycle_length") var billingCycleLength: Int = 0,
    @b_2("billing_cycle_type") var billingCycleType: SubscriptionBillingCycleResponse? = null,
    @b_2("price") var price: BigDecimal = BigDecimal.ZERO,
    @b_2("trial_period_days") var trialPeriodDays: Int? = null,
    @b_2("trial_period_price") var trialPeriodPrice: BigDecimal? = null,
    @b_2("comment") var comment: String? = null,
    @b_2("application") var application: SubscriptionApplicationResponse? = null,
    @b_2("billing_cycle_starts") var billingCycleStarts: String? = null,
    @b_2("promotion") var promotion: PromotionResponse? = null,
    @b_2("is_test") var isTest: Boolean? = null,
    @b_2("next_payment_amount") var nextPaymentAmount: BigDecimal? = null
)
