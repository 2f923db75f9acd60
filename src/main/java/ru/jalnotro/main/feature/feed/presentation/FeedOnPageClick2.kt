/*
 * Passes a clicked feed item straight to the view model's onPageClick, as a one-argument function
 * object.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedItem

internal class FeedOnPageClick2(private val model: FeedViewModel): Function1<FeedItem, Unit> {

    override fun invoke(page: FeedItem) {
        model.onPageClick(page)
    }


}
