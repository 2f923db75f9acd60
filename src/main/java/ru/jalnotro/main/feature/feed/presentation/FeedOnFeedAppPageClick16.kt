package ru.jalnotro.main.feature.feed.presentation

import feed.FeedPage

/**
 * Routes app page clicks to onFeedAppPageClick, not the generic onPageClick.
 */
internal class FeedOnFeedAppPageClick16(private val model: FeedViewModel): Function1<FeedPage, Unit> {

    override fun invoke(page: FeedPage) {
        model.onFeedAppPageClick(page)
    }


}
