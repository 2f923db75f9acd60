/*
 * Gson maps these fields from the JSON keys named in @SerializedName, so renaming a Kotlin
 * property leaves the wire format unchanged. Price is a BigDecimal, and the trial length may be
 * absent.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse

/**
 * Billing runs as billingCycleLength units of the billingCycle type. For example, a length of 3
 * with a monthly type would mean three months.
 */
data class APlusContentResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val cover: CoverResponse?,
    @SerializedName("price")
    val price: BigDecimal,
    @SerializedName("advantages")
    val advantages: List<String>,
    @SerializedName("trial_period_days")
    val trialPeriodDays: Int?,
    @SerializedName("billing_cycle_type")
    val billingCycle: SubscriptionBillingCycleResponse,
    @SerializedName("billing_cycle_length")
    val billingCycleLength: Int,
)
