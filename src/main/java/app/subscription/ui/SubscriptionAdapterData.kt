/*
 * Immutable row model for one subscription, combining app display values with billing cycle,
 * price, status, payment date and currency.
 */
package app.subscription.ui

import java.math.BigDecimal
import java.util.Date
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue

/**
 * Price is a BigDecimal held apart from its currency string; iconUrl, subscriptionName and
 * paymentDate may be null, and isTest marks test subscriptions.
 */
data class SubscriptionAdapterData(
    val id: String,
    val appName: StringValue,
    val iconUrl: AppIconValue?,
    val subscriptionName: String?,
    val cycle: BillingCycle,
    val price: BigDecimal,
    val status: SubscriptionStatus,
    val paymentDate: Date?,
    val currency: String,
    val isTest: Boolean
)
