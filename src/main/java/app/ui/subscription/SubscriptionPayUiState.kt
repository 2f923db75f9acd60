/*
 * Holds the whole render state of the subscription payment screen in one immutable data class;
 * every field has a default, so a blank state can be built with no arguments and changed through
 * copy.
 */
package app.ui.subscription

import app.callbacks3.AdapterItem
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import java.math.BigDecimal
import java.util.Date

data class SubscriptionPayUiState(
    val title: SubscriptionTitle = SubscriptionTitle.Empty,
    val userName: String? = null,
    val description: SubscriptionPayPriceInfo? = null,
    val application: SubscriptionApplication? = null,
    val date: SubscriptionLabel = SubscriptionLabel.Continue(Date()),
    val billingCycle: BillingCycle = BillingCycle.Day(0),
    val isWaiting: Boolean = false,
    // Pay Buttons:
    val price: BigDecimal? = null,
    val currency: String = "",
    val mainButton: SubscriptionPayAdvantageInfo = SubscriptionPayAdvantageInfo.Empty,
    val secondButton: SubscriptionPayAdvantageInfo? = null,
    // Advantages
    val isAdvantagesAvailable: Boolean = false,
    val advantages: List<AdapterItem>? = null,
    val isAdvantagesExpanded: Boolean = false,
    val isAdvantagesExpandable: Boolean = false,
    val label: PriceTag? = null,
    val subPrice: SubscriptionPriceText? = null,
)
