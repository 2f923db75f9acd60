/*
 * Subscription details screen state; a default instance has no content, no error and is not
 * loading.
 */
package app.subscriptions.ui

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class SubscriptionDetailsUiState(
    val content: List<AdapterItem>? = null,
    val error: WarningContent? = null,
    val isLoading: Boolean = false
)
