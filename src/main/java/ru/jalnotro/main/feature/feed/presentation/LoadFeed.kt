/*
 * Loads the feed: it can show shimmer placeholders first, then fetches content through the use
 * case and sends a success to collectFeedPages or a failure to showFeedError.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedUiState
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import app.collection.ShimmerLayoutSpec

suspend fun loadFeed(model: FeedViewModel, showLoading: Boolean) {
    if (showLoading) {
        // Replaces the whole state with one categories shimmer followed by three promo shimmers,
        // so earlier content is not kept.
        model.feedState.update {
            FeedUiState(
                content = listOf(
                    ShimmerItem(ShimmerLayoutSpec.ShimmerFeedCategories.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerFeedPromo.instance, "1"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerFeedPromo.instance, "2"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerFeedPromo.instance, "3")
                )
            )
        }
    }
    // When showLoading is false, the fetch runs with the current state left untouched until a
    // handler replaces it.
    val result = model.getFeedContentUseCase.getFeedContent()
    handleResponse(
        result = result,
        onSuccess = {
            collectFeedPages(model, it)
        },
        onError = {
            showFeedError(model, it)
        }
    )

}
