/*
 * Immutable feed item describing a priced offer with an optional cover, trial length and billing
 * cycle, plus advantage texts; the currency defaults to the RUB code.
 */
package app.domain.product

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.Currency
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import app.model4.MediaInfo

data class FeedContentAPlus(
    val id: String,
    val name: String,
    val cover: MediaInfo?,
    val price: BigDecimal,
    val trialPeriodDays: Int?,
    val billingCycle: BillingCycle?,
    val advantages: List<String>,
    val currency: String = Currency.RUB.code
) : FeedItem
