package ru.jalnotro.main.feature.feed.presentation

import feed.FeedPage

/**
 * Page-click callback that delegates to onPageClick with no filtering or extra tracking.
 */
internal class FeedOnPageClick12(private val model: FeedViewModel): Function1<FeedPage, Unit> {

    override fun invoke(item: FeedPage) {
        model.onPageClick(item)
    }
}
