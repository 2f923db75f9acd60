/*
 * Passes a topical promo page tap to its handler in a view-model-scoped coroutine, without
 * blocking the caller.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import app.catalog.order.FeedItem
import kotlinx.coroutines.launch

internal fun FeedViewModel.onTopicalPageClick(
    page: FeedItem.PromoTopical
) {
    viewModelScope.launch {
        handleTopicalPageClick(page)
    }
}
