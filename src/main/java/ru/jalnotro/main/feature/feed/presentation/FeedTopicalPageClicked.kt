package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import feed.FeedPage
import kotlinx.coroutines.launch

internal fun FeedViewModel.onTopicalPageClick(
    page: FeedPage.PromoTopical
) {
    // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
        handleTopicalPageClick(page)
    }
}
