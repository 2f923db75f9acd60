package profile

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Null content is the initial value and differs from an empty list.
 */
data class ProfileUiState(
    val content: List<AdapterItem>? = null,
    val isShowRefreshLoading: Boolean = false,
    val warningContent: WarningContent? = null
)
