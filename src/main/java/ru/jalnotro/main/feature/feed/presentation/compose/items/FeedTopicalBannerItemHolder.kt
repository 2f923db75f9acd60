/*
 * Renders FeedTopicalBannerItem entries as lazy-list rows via FeedTopicalBanner with the banner
 * click callback.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import composeadapter.ComposeItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.screen.FeedTopicalBanner

class FeedTopicalBannerItemHolder(
    private val onItemClick: (bannerId: String, title: String, deeplink: String) -> Unit
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        val banner = item as? FeedTopicalBannerItem ?: return
        // Since the key also depends on title and cover, editing either gives the row a new
        // identity.
        scope.item(key = item.id) {
            FeedTopicalBanner(banner, onItemClick)
        }
    }
}
