/*
 * Reports the HTML5 game catalog screen to the screen tracker.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import ru.jalnotro.core.entity.ScreenName

internal suspend fun WebGamesCatalogViewModel.trackScreen() {
    screenTracker.showScreen(ScreenName.Html5gameCatalog)
}
