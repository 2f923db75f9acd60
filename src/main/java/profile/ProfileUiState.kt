/*
 * Holds the profile screen's list items, refresh-loading flag and optional warning, all defaulting
 * to absent or off.
 */
package profile

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class ProfileUiState(
    @JvmField val content: List<AdapterItem>? = null,
    @JvmField val isShowRefreshLoading: Boolean = false,
    @JvmField val warningContent: WarningContent? = null
)
