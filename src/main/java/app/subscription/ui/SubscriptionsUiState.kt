/*
 * Screen state holding list items or a warning, both null by default, with swipe-refresh enabled.
 */
package app.subscription.ui

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class SubscriptionsUiState(
    val content: List<AdapterItem>? = null,
    val error: WarningContent? = null,
    val isEnabledSwipeRefresh: Boolean = true
)
