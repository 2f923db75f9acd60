package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeAction
import app.events.sendEvent
import app.subscription.mapper.aPlusPayArguments
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.entity.ScreenName

internal class PayStatusCollector(
    private val viewModel: APlusHomeViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // true shows the login dialog instead of starting payment.
        if (value) {
            viewModel.showLoginDialog(service = null)
        } else {
            // With no aPlusPlan, nothing is sent and the tap does nothing.
            viewModel.aPlusPlan?.run {
                val arguments = aPlusPayArguments(screen = ScreenName.APlus)
                viewModel.events.sendEvent(APlusHomeAction.Subscribe(arguments = arguments))
            }
        }
    }
}
