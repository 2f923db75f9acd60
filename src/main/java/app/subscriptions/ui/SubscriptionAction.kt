/*
 * Closed set of subscription actions; only ShowPayFlow carries data, the pay-flow arguments.
 */
package app.subscriptions.ui

import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments

sealed interface SubscriptionAction {
    object Retry : SubscriptionAction
    object Dismiss : SubscriptionAction
    data class ShowPayFlow(val args: SubscriptionPayArguments) : SubscriptionAction
}
