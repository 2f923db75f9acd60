/*
 * Handles the A+ banner close tap by logging the click asynchronously and removing the A+ item
 * from the feed state.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusItem as AplusItem

internal fun FeedViewModel.onAPlusCloseClick() {
    // Tracking is launched in a coroutine, so the feed update below does not wait on it.
    viewModelScope.launch {
        analyticsInteractor.trackClick("aplus_close_banner_button", category = AplusItem.ANALYTICS_CATEGORY)
    }
    // Drop the A+ item from the feed content; null content stays null
    feedState.update {
        it.copyWithContent(it.content?.filter { it !is FeedPageAPlusItem })
    }
}
