/*
 * Swaps the search suggestions for the list from CatalogItemFactory.buildSkeletonWithHeaders(6)
 * and clears content, in one compare-and-set update of the view model state.
 */
package ru.jalnotro.main.feature.search.presentation

import app.catalog.items.CatalogItemFactory

internal suspend fun SearchViewModel.showSearchSkeleton() {
    var updated: Boolean
    val stateFlow = _state
    // Retry until the state is swapped atomically.
    do {
        val previous = stateFlow.value
        updated = stateFlow.compareAndSet(previous, previous.copy(content = null, searchSuggestCollection = CatalogItemFactory.buildSkeletonWithHeaders(6)))
    } while (!updated)
}
