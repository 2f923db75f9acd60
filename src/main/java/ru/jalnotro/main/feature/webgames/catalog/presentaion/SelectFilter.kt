/*
 * Switches the active catalog filter. The state is reset to eight skeleton items with the played
 * block and warning cleared, and the collection for the new filter is then loaded.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.catalog.items.CatalogItemFactory
import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem
import lorsarel.WebGamesCatalogUiState

internal suspend fun WebGamesCatalogViewModel.selectFilter(updatedFilter: AppsFilterItem) {
    // Only names are compared, so a different filter object with the same name is ignored.
    if (currentFilter?.name == updatedFilter.filter.name) return

    currentFilter = updatedFilter.filter

    state.update {
        WebGamesCatalogUiState(
            content = CatalogItemFactory.buildSkeletonItems(8),
            playedContent = null,
            filterContent = playedWebGames?.let { WebGamesCatalogViewModel.applyFilter(it, currentFilter) },
            warningContent = null,
        )
    }

    // Runs after the skeleton state is published, so the skeletons show while the collection
    // loads.
    currentFilter?.let { loadWebGamesCollection(filter = it) }
}
