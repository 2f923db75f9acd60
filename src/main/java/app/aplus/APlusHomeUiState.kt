/*
 * Holds the home screen's immutable state. Every field has a default, so APlusHomeUiState() is a
 * valid starting state: unauthorized, with empty lists, a null warning and panel, and an empty
 * paging flow.
 */
package app.aplus

import androidx.paging.PagingData
import composeitem.CatalogItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.jalnotro.views.presentation.entity.WarningContent

data class APlusHomeUiState(
    val isAuthorized: Boolean = false,
    val manageSubscriptionContent: List<CatalogItem> = emptyList(),
    val contentValue: List<CatalogItem> = emptyList(),
    val warningContentValue: WarningContent? = null,
    val aPlusPanelStateValue: SubscriptionLabel? = null,
    val pagingContentValue: Flow<PagingData<CatalogItem>> = emptyFlow(),
    val pagingShimmer: CatalogItem? = null
)
