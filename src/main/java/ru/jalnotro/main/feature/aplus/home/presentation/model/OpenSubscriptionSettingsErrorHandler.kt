/*
 * Handles a failure while fetching subscription data for the settings screen. It records an error
 * analytics event, then resets the manage-subscription button through
 * OpenSubscriptionSettingsErrorUpdate. Last, it posts a toast whose retry action is the
 * open-settings event.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.action.createEvent
import app.aplus.APlusHomeAction
import app.aplus.APlusHomeEvent
import app.domain.price.setValue
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.views.presentation.entity.LoadingErrorToast

internal class OpenSubscriptionSettingsErrorHandler(
    private val viewModel: APlusHomeViewModel,
) {
    /**
     * Used as the catch handler in OpenSubscriptionSettingsRoutine. The cause is not inspected, so
     * every failure gets the same event and toast.
     */
    suspend fun FlowCollector<SubscriptionData?>.invoke(cause: Throwable) {
        val event = AnalyticsEventName.ERROR.createEvent(
            screenName = ScreenName.APlus,
            customOptions = mapOf("category" to "aplus"),
            eventLabel = "chto-to_poshlo_ne_tak",
        )

        viewModel.recordEventUseCase(event)
        viewModel.updateState(OpenSubscriptionSettingsErrorUpdate)
        viewModel.events.setValue(
            APlusHomeAction.ShowToast(
                error = LoadingErrorToast,
                action = APlusHomeEvent.OpenSubscriptionSettings,
            ),
        )
    }
}
