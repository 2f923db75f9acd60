/*
 * Builds the view holder for feed article cards. When called with a parent and an inflater, it
 * inflates a DownloadCardBinding and returns a FeedAppCardViewHolder wired to the screen name and
 * callbacks the factory holds.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks3.DelegateViewHolder
import app.catalog.order.FeedItem
import app.binding.DownloadCardBinding
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

internal class FeedPageArticleViewHolderFactory(
    private val screenName: ScreenName.Feed,
    private val onFeedPageClick: (FeedItem) -> Unit,
    private val onAppItemClick: (FeedItem.Article) -> Unit,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onShowAPlusPromoPage: Function0<Unit>
) : Function2<ViewGroup, LayoutInflater, DelegateViewHolder> {

    /**
     * Inflates with attachToParent set to false, because the RecyclerView attaches item views
     * itself.
     */
    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): DelegateViewHolder {
        return FeedAppCardViewHolder(
            binding = DownloadCardBinding.inflate(inflater, parent, false),
            screenName = screenName,
            onAppItemClick = onAppItemClick,
            onFeedPageClick = onFeedPageClick,
            onShowLogin = onShowLogin,
            onShowAPlusPromoPage = onShowAPlusPromoPage,
        )
    }
}
