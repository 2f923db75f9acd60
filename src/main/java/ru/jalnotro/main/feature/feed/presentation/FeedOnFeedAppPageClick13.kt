/*
 * Forwards a clicked feed page item to the view model's onFeedAppPageClick, unchanged, as a
 * one-argument function object.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedItem

internal class FeedOnFeedAppPageClick13(private val model: FeedViewModel): Function1<FeedItem, Unit> {

    override fun invoke(page: FeedItem) {
        model.onFeedAppPageClick(page)
    }


}
