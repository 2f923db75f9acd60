/*
 * Drives the manage-subscription button. It first shows the button as loading, then requests the
 * subscription for the current plan. Values go to SubscriptionDataCollector, which clears the
 * loading state and opens settings or shows a toast; failures go to
 * OpenSubscriptionSettingsErrorHandler.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItem

internal class OpenSubscriptionSettingsRoutine(
    private val viewModel: APlusHomeViewModel,
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.mutableState.update { state ->
            state.copy(
                manageSubscriptionContent = listOf(
                    ButtonSecondaryComposeItem(
                        text = StringValue.Res(R.string.manage_subscription),
                        isLoading = true,
                    ),
                ),
            )
        }

        // A missing plan does not stop the request; orEmpty supplies the id in that case.
        val id = viewModel.aPlusPlan?.id.orEmpty()
        // catch sits before collect, so it covers errors from the request and the map step but not
        // errors thrown inside the collector.
        viewModel.aPlusSubscriptionUseCase.getAPlusSubscription(id)
            // A failed request goes to the error handler; a plan with no subscription gives null.
            .map { it.getOrThrow().subscriptionData }
            .catch { cause -> with(OpenSubscriptionSettingsErrorHandler(viewModel)) { invoke(cause) } }
            .collect(SubscriptionDataCollector(viewModel))
    }
}
