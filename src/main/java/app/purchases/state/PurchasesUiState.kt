package app.purchases.state

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The purchase list: its items, the warning shown instead of them (null hides it) and whether
 * swipe-to-refresh is on; it is off while the list loads.
 */
data class PurchasesUiState(
    @JvmField val content: List<AdapterItem> = emptyList(),
    @JvmField val warningContent: WarningContent? = null,
    @JvmField val isEnabledSwipeRefresh: Boolean = true,
)
