package aplus

import app.model4.MediaInfo
import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.domain.entity.subscription.BillingCycle

/**
 * An A+ plan offered to the user with the user's standing on it: the order to pay (empty while
 * none exists), the trial still open or used, and the subscription status.
 */
data class APlusActivePlan(
    val id: String,
    val subscriptionId: String,
    val orderId: String,
    val subscriptionName: String,
    val banner: MediaInfo?,
    val price: BigDecimal,
    val currency: String,
    val billingCycle: BillingCycle?,
    val trialDays: Int?,
    val isTrialUsed: Boolean,
    val advantages: List<String>,
    val subscriptionStatus: APlusSubscriptionStatus,
)
