/*
 * Routes an APlus action click. An unauthorized user gets the login dialog, with the subscribe
 * action for the plan kept on the back stack. A subscribed user opens the APlus page. Any other
 * subscription status opens the pay flow for the plan.
 */
package ru.jalnotro.main.feature.feed.presentation

import aplus.APlusActivePlan
import app.domain.price.setValue
import app.catalog.order.APlusSubscribeAction
import app.catalog.order.NavigationEvent
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

suspend fun onActionAPlusClick(
    model: FeedViewModel,
    aPlusActivePlan: APlusActivePlan,
    isUnauthorized: Boolean,
) {
    if (isUnauthorized) {
        // Pushed before the dialog event is set, so the subscribe action is already on backStack
        // when the login dialog is requested.
        model.backStack.push(APlusSubscribeAction.SubscribeAPlus(aPlusActivePlan))
        model.navigationEvents setValue NavigationEvent.ShowAskLoginDialog(
            AskLoginDialogArguments(openedFromScreen = ScreenName.Feed)
        )
    } else {
        when (aPlusActivePlan.subscriptionStatus) {
            APlusSubscriptionStatus.SUBSCRIBED -> model.navigationEvents setValue NavigationEvent.OpenAPlusPage
            else -> model.navigationEvents setValue NavigationEvent.OpenSubscriptionPayFlow(
                args = aPlusPayArguments(
                    aPlusActivePlan = aPlusActivePlan,
                    openedFromScreen = ScreenName.Feed
                )
            )
        }
    }
}
