/*
 * Stores each played-games collection in state, replacing only playedContent and keeping the other
 * fields.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesHorizontalCollectionItem

internal suspend fun WebGamesCatalogViewModel.handlePlayedGames(item: WebGamesHorizontalCollectionItem) {
    state.update { it.copy(playedContent = item) }
}
