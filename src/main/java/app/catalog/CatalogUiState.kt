/*
 * Immutable state for a catalog screen: a header title, back-arrow and search flags, and separate
 * nullable slots for headers, paged items, categories, a warning, shimmers and placeholders.
 */
package app.catalog

import androidx.paging.PagingData
import app.callbacks3.AdapterItem
import app.presentation.model.HeaderType
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The class does not stop several slots from being set at once.
 */
data class CatalogUiState(
    val title: HeaderType,
    val isShowArrowBack: Boolean,
    val isShowSearch: Boolean,
    val headers: List<AdapterItem>?,
    val content: PagingData<AdapterItem>?,
    val categories: List<CatalogCategory>?,
    val warningContent: WarningContent?,
    val shimmersContent: List<AdapterItem>?,
    val placeholderContent: List<AdapterItem>?,
)
