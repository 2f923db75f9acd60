/*
 * Runs the topical app click handler in a view-model-scoped coroutine; the caller does not wait.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FeedViewModel.onTopicalAppItemClick(
    appId: String,
    title: String,
) {
    viewModelScope.launch {
        handleTopicalAppItemClick(
            title = title,
            appId = appId,
        )
    }
}
