/*
 * Supplies the view holder for a download card in the feed, plus the hook that adds article pages
 * to a feed adapter. The holder keeps two click callbacks as public properties. It passes the
 * screen name, the login callback and the promo-page callback straight to the card's download
 * button. The nested registrar builds the article factory from the same set of callbacks and
 * registers it with a shared builder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.DownloadCardBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

class FeedAppCardViewHolder(
    binding: DownloadCardBinding,
    screenName: ScreenName,
    val onFeedPageClick: (FeedItem) -> Unit,
    val onAppItemClick: (FeedItem.Article) -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onShowAPlusPromoPage: () -> Unit
) : DelegateViewHolder(binding.root) {

    /**
     * Runs once, when the holder is created. Rebinding the holder to another item never resets the
     * button's screen name or callbacks.
     */
    init {
        with(binding.downloadButton) {
            this.screenName = screenName
            showLoginDialogCallback = onShowLogin
            showAPlusPromoPageCallback = onShowAPlusPromoPage
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? PlaceholderItem)?.let {
        }
    }

    object FeedPageArticleRegistrar {

        /**
         * The builder must be built only after this call. Otherwise article items have no factory
         * for their view type id.
         */
        fun register(builder: ViewHolderFactoryBuilder,
                     screenName: ScreenName.Feed,
                     onFeedPageClick: (FeedItem) -> Unit,
                     onAppItemClick: (FeedItem.Article) -> Unit,
                     onShowLogin: (PostLoginAction) -> Unit,
                     onShowAPlusPromoPage: () -> Unit) {

            // The factory is registered under adapter_id_page_article. Items that report that id
            // are created by this factory.
            FeedPageArticleViewHolderFactory(screenName, onFeedPageClick, onAppItemClick, onShowLogin, onShowAPlusPromoPage).also {
                builder.register(R.id.adapter_id_page_article, it)
            }
        }
    }
}
