/*
 * Purchases screen state: nullable item list and warning, with swipe refresh enabled by default.
 */
package app.purchases.state

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

internal data class PurchasesUIState(
    val content: List<AdapterItem>? = null,
    val warningContent: WarningContent? = null,
    val isEnabledSwipeRefresh: Boolean = true,
)
