/*
 * Handles the A+ action button on the feed. It picks a button name for a tap analytics event from
 * the plan's subscription status and trial flag, then runs the same authorization-gated A+ action
 * as the banner tap. The analytics branch and the action flow are independent: tracking is called
 * first, and then the authorization flow is collected in the view model scope.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.action.AnalyticsEventFactory
import androidx.lifecycle.viewModelScope
import aplus.APlusActivePlan
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import app.util.isTrue

internal fun FeedViewModel.onButtonAplusClick(aPlusActivePlan: APlusActivePlan): Unit = with(aPlusActivePlan) {
    // Branches are checked in order and at most one fires; a status that matches none of them
    // tracks nothing but still reaches the action flow below.
    when {
        (subscriptionStatus == APlusSubscriptionStatus.SUSPENDED).isTrue() -> {
            analyticsInteractor.track(
                AnalyticsEventFactory.create(
                    eventName = AnalyticsEventName.TAP_BUTTON,
                    screenName = ScreenName.Feed,
                    eventProperties = mapOf("category" to "lenta"),
                    buttonName = "vozobnovit_podpisku",
                )
            )
        }

        (subscriptionStatus == APlusSubscriptionStatus.NOT_SUBSCRIBED && !isTrialUsed).isTrue() -> {
            analyticsInteractor.track(
                AnalyticsEventFactory.create(
                    eventName = AnalyticsEventName.TAP_BUTTON,
                    screenName = ScreenName.Feed,
                    eventProperties = mapOf("category" to "lenta"),
                    buttonName = "poprobovat_besplatno",
                )
            )
        }

        (subscriptionStatus == APlusSubscriptionStatus.NOT_SUBSCRIBED && isTrialUsed).isTrue() -> {
            analyticsInteractor.track(
                AnalyticsEventFactory.create(
                    eventName = AnalyticsEventName.TAP_BUTTON,
                    screenName = ScreenName.Feed,
                    eventProperties = mapOf("category" to "lenta"),
                    buttonName = "podkluchit",
                )
            )
        }

        (subscriptionStatus == APlusSubscriptionStatus.SUBSCRIBED).isTrue() -> {
            analyticsInteractor.track(
                AnalyticsEventFactory.create(
                    eventName = AnalyticsEventName.TAP_BUTTON,
                    screenName = ScreenName.Feed,
                    eventProperties = mapOf("category" to "lenta"),
                    buttonName = "play",
                )
            )
        }
    }

    // Runs for every status after the analytics call. Each value the authorization check emits
    // goes to onActionAPlusClick with this view model and the plan. The labelled this is needed
    // because inside with the bare receiver is the plan. Collection is tied to viewModelScope, so
    // it stops when the view model is cleared.
    needAuthorizeUseCase.invoke()
        .onEach { onActionAPlusClick(this@onButtonAplusClick, aPlusActivePlan, it) }
        .launchIn(viewModelScope)
}
