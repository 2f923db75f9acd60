/*
 * Indexes the feed's pages by id into the model's contentPages, then passes the same feed data on
 * to applyFeedData; it waits one second first.
 */
package ru.jalnotro.main.feature.feed.presentation

import kotlinx.coroutines.delay
import app.domain.product.FeedContentPage
import app.domain.product.FeedContentPages
import app.domain.product.FeedData

suspend fun collectFeedPages(
    model: FeedViewModel,
    feedData: FeedData,
) {
    delay(1000L)
    // Single pages and every page inside a page group are keyed by id, so a repeated id keeps the
    // last page; other content types are skipped.
    model.contentPages = buildMap {
        feedData.content.forEach { content ->
            when (content) {
                is FeedContentPage -> put(content.id, content)
                is FeedContentPages -> content.pages.forEach { put(it.id, it) }
                else -> Unit
            }
        }
    }
    applyFeedData(model, feedData)
}
