/*
 * Header values for subscription details: BigDecimal price kept apart from its currency string,
 * name, billing cycle, optional icon and test flag.
 */
package app.subscriptions.ui

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.views.presentation.entity.AppIconValue

data class SubscriptionDetailsHeaderAdapterData(
    val price: BigDecimal,
    val currency: String,
    val name: String,
    val billingCycle: BillingCycle,
    val iconUrl: AppIconValue?,
    val isTest: Boolean
)
