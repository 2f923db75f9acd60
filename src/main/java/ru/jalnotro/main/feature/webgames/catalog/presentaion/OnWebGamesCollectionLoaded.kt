/*
 * Puts a loaded web games collection into the catalog state. Any played block stays first, and the
 * filter content is recomputed from the played games and the current filter. An empty collection
 * then also raises the empty-catalog warning.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesGridCollectionItem
import ru.jalnotro.main.feature.webgames.catalog.entity.EmptyCatalogError

internal suspend fun WebGamesCatalogViewModel.onWebGamesCollectionLoaded(collection: WebGamesGridCollectionItem) {
    state.update { current ->
        // The played games block, if any, is kept above the loaded collection
        val newContent = mutableListOf<AdapterItem>(collection).apply {
            // With a played block the list becomes [played, collection]. With null it stays
            // [collection].
            current.playedContent?.let { add(index = 0, it) }
        }
        current.copy(
            content = newContent,
            filterContent = playedWebGames?.let { WebGamesCatalogViewModel.applyFilter(it, currentFilter) },
        )
    }

    // A separate, later update, so the empty grid is already in place when the warning is added.
    if (collection.items.isEmpty()) {
        state.update { it.copy(warningContent = EmptyCatalogError) }
    }
}
