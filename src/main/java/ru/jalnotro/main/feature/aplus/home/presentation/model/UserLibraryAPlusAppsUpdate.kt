/*
 * Reduces the state for a subscribed user. It keeps the incoming state but sets a
 * manage-subscription button, clears any warning, and rebuilds the main content as the user's
 * library apps followed by an all-games header.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.ExpandableAppInfoCollectionItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.getHeaderTextComposeItem as createHeaderTextItem

internal class UserLibraryAPlusAppsUpdate(
    private val apps: List<AppInfoComposeItem>?
) : (APlusHomeUiState) -> APlusHomeUiState {
    override fun invoke(state: APlusHomeUiState): APlusHomeUiState {
        val manageSubscriptionButtonItem = ButtonSecondaryComposeItem(
            text = StringValue.Res(R.string.manage_subscription),
            isLoading = false
        )

        return state.copy(
            manageSubscriptionContent = listOf(manageSubscriptionButtonItem),
            contentValue = listOfNotNull(
                apps?.let { value ->
                    ExpandableAppInfoCollectionItem(
                        textItem = createHeaderTextItem(StringValue.Res(R.string.my_aplus_games)),
                        content = { value }
                    )
                },
                createHeaderTextItem(StringValue.Res(R.string.all_games)),
            ),
            warningContentValue = null
        )
    }
}
