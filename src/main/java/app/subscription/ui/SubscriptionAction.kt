/*
 * Closed set of subscription screen actions: the Back singleton, or ShowSubscription carrying
 * details arguments; sealing lets a when over them be exhaustive.
 */
package app.subscription.ui

import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsArguments

sealed interface SubscriptionAction {
    object Back : SubscriptionAction
    data class ShowSubscription(val args: SubscriptionDetailsArguments) : SubscriptionAction
}
