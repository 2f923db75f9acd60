/*
 * Reports the Search screen to the view model's screen tracker; run must be called from a
 * coroutine.
 */
package ru.jalnotro.main.feature.search.presentation

import ru.jalnotro.core.entity.ScreenName

internal class ShowSearchScreenAction(
    private val viewModel: SearchViewModel,
) {
    suspend fun run() {
        viewModel.screenTracker.trackScreen(ScreenName.Search)
    }
}
