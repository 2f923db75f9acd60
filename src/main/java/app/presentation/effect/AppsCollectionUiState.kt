/*
 * Holds one snapshot of an app collection screen: paged content beside plain header, footer,
 * filter and shimmer items, plus an optional warning.
 */
package app.presentation.effect

import androidx.paging.PagingData
import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class AppsCollectionUiState(
    val title: String = "",
    val description: String? = null,
    val content: PagingData<AdapterItem>? = null,
    val filters: List<AdapterItem>? = null,
    val header: AdapterItem? = null,
    val footer: AdapterItem? = null,
    val shimmersContent: List<AdapterItem>? = null,
    val warningContent: WarningContent? = null,
    val isShareEnabled: Boolean = false,
)
