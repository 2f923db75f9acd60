/*
 * Runs the topical banner click handler, with its id, title and deeplink, in a view-model-scoped
 * coroutine; the caller returns without waiting.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FeedViewModel.onTopicalBannerItemClick(
    id: String,
    title: String,
    deeplinkUrl: String,
) {
    viewModelScope.launch {
        handleTopicalBannerItemClick(
            title = title,
            id = id,
            deeplinkUrl = deeplinkUrl,
        )
    }
}
