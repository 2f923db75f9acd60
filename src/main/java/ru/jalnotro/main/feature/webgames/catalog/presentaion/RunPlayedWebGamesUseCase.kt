/*
 * Starts loading the played web games for the given filter through loadPlayedWebGames.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import ru.jalnotro.core.presentation.entity.AppsFilter

internal suspend fun WebGamesCatalogViewModel.runPlayedWebGamesUseCase(filter: AppsFilter) {
    loadPlayedWebGames(filter)
}
