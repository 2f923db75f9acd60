/*
 * Receives the subscription data looked up by OpenSubscriptionSettingsRoutine. Each emission ends
 * the button's loading state, then either opens subscription settings with the data as
 * SubscriptionDetailsArguments or, for null, shows the loading-error toast with an open-settings
 * retry action.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeAction
import app.aplus.APlusHomeEvent
import app.domain.price.setValue
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsArguments
import ru.jalnotro.views.presentation.entity.LoadingErrorToast

internal class SubscriptionDataCollector(
    private val viewModel: APlusHomeViewModel,
) : FlowCollector<SubscriptionData?> {
    override suspend fun emit(value: SubscriptionData?) {
        // The state is reset before the branch, so the spinner stops on both paths.
        viewModel.updateState(OpenSubscriptionSettingsLoadingUpdate)

        if (value != null) {
            val arguments = SubscriptionDetailsArguments(value)
            viewModel.events.setValue(APlusHomeAction.OpenSubscriptionSettings(arguments))
        } else {
            viewModel.events.setValue(
                APlusHomeAction.ShowToast(
                    error = LoadingErrorToast,
                    action = APlusHomeEvent.OpenSubscriptionSettings,
                ),
            )
        }
    }
}
