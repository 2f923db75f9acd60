/*
 * Reports the feed screen as shown to the screen tracker.
 */
package ru.jalnotro.main.feature.feed.presentation

import ru.jalnotro.core.entity.ScreenName

suspend fun onShow(model: FeedViewModel) {
    model.screenTracker.showScreen(ScreenName.Feed)
}
