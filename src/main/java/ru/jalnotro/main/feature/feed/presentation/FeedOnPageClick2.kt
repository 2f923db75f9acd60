package ru.jalnotro.main.feature.feed.presentation

import feed.FeedPage

/**
 * Page-click callback that forwards the page to onPageClick, holding no state.
 */
internal class FeedOnPageClick2(private val model: FeedViewModel): Function1<FeedPage, Unit> {

    override fun invoke(page: FeedPage) {
        model.onPageClick(page)
    }


}
