/*
 * Reacts to a boolean pay status from a flow: true opens the login dialog with no argument, and
 * false starts subscribing to the current plan.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeAction
import app.domain.price.setValue
import app.subscription.mapper.asPayArguments
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.entity.ScreenName

internal class PayStatusCollector(
    private val viewModel: APlusHomeViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.showLoginDialog(null)
        } else {
            // With no loaded plan nothing is sent. Otherwise the plan becomes pay arguments tagged
            // with the APlus screen and goes out as a Subscribe action.
            viewModel.aPlusPlan?.run {
                val arguments = asPayArguments(screenName = ScreenName.APlus)
                viewModel.events.setValue(APlusHomeAction.Subscribe(args = arguments))
            }
        }
    }
}
