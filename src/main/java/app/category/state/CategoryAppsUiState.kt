/*
 * Immutable state for a category's app screen: title, paged content, filter items, warning,
 * shimmer placeholders and footer, each null unless set.
 */
package app.category.state

import androidx.paging.PagingData
import app.callbacks3.AdapterItem
import app.catalog.events.CategoryTitle
import ru.jalnotro.views.presentation.entity.WarningContent

data class CategoryAppsUiState(
    val title: CategoryTitle? = null,
    val content: PagingData<AdapterItem>? = null,
    val filterContent: List<AdapterItem>? = null,
    val warningContent: WarningContent? = null,
    val shimmersContent: List<AdapterItem>? = null,
    val footerItem: AdapterItem? = null,
)
