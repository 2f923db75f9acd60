/*
 * Bundles an optional icon, subscription name and app name for a subscription's app; each defaults
 * to null.
 */
package app.ui.subscription

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue

data class SubscriptionApplication(
    val iconUrl: AppIconValue? = null,
    val subscriptionName: String? = null,
    val appName: StringValue? = null,
)
