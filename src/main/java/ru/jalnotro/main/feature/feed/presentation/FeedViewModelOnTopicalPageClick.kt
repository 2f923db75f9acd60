/*
 * Handles a tap on a topical article page. It tracks the tap under the topical category, marks the
 * page as seen by its id and title, reloads the topicals and then opens the article with the
 * page's id, title and category.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

/**
 * Sends analytics for [page], marks it as seen and opens its article.
 */
internal suspend fun FeedViewModel.onTopicalPageClickAction(page: FeedItem.PromoTopical) {
    trackFeedItemTap("actualnoe", page.title)

    updateSeenTopicalUseCase.updateSeenTopical(page.id, page.title)
    // The reload runs only after the seen update has completed, and before navigation is emitted.
    reloadTopicals()
    navigationEvents.setValue(
        NavigationEvent.ShowArticle(
            ArticleFragmentArguments(page.id, page.title, page.category)
        )
    )
}
