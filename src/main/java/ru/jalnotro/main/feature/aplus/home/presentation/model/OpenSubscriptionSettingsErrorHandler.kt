package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.analytics.toAnalyticsEvent
import app.aplus.APlusHomeAction
import app.aplus.APlusHomeEvent
import app.events.sendEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.views.presentation.entity.LoadingErrorToast

internal class OpenSubscriptionSettingsErrorHandler(
    private val viewModel: APlusHomeViewModel,
) {
    /**
     * The analytics error is recorded first. Then the button spinner is cleared, and last the
     * toast is sent with OpenSubscriptionSettingsEvent as its errorEvent.
     */
    suspend fun FlowCollector<SubscriptionData?>.invoke(cause: Throwable) {
        val event = AnalyticsEventName.ERROR.toAnalyticsEvent(
            screen = ScreenName.APlus,
            additionalProperties = mapOf("category" to "aplus"),
            label = "chto-to_poshlo_ne_tak",
        )

        viewModel.recordEventUseCase(event)
        viewModel.updateState(OpenSubscriptionSettingsErrorUpdate)
        viewModel.events.sendEvent(
            APlusHomeAction.ShowToast(
                message = LoadingErrorToast,
                errorEvent = APlusHomeEvent.OpenSubscriptionSettingsEvent,
            ),
        )
    }
}
