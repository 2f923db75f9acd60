/*
 * State reducer applied after a failed subscription lookup: it replaces the manage-subscription
 * content with a single secondary button that is not loading, so it can be tapped again.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState
import kotlin.collections.listOf
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItem

internal object OpenSubscriptionSettingsErrorUpdate : (APlusHomeUiState) -> APlusHomeUiState {
    /**
     * Only manageSubscriptionContent changes; copy keeps every other field of the state.
     */
    override fun invoke(state: APlusHomeUiState): APlusHomeUiState =
        state.copy(
            manageSubscriptionContent = listOf(
                ButtonSecondaryComposeItem(
                    text = StringValue.Res(R.string.manage_subscription),
                    isLoading = false,
                ),
            ),
        )
}
