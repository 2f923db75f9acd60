/*
 * Renders FeedTopicalPageItem entries as lazy-list rows through FeedTopicalPage, whose onClick
 * receives the constructor's page callback.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import app.catalog.order.FeedItem
import composeadapter.ComposeItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.screen.FeedTopicalPage

class FeedTopicalPageItemHolder(
    private val onPageClick: (page: FeedItem.PromoTopical) -> Unit
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Items of other types return early and emit no row.
        val page = item as? FeedTopicalPageItem ?: return
        scope.item(key = item.id) {
            FeedTopicalPage(page, onClick = onPageClick)
        }
    }
}
