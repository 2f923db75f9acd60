/*
 * Adapter row model for one promo card in the feed.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R.id as ViewIds

data class FeedPagePromoItem(
    val page: FeedItem.Promo
) : AdapterItem(viewType = ViewIds.adapter_id_page_promo) {

    /**
     * Rows match by promo id, so an updated promo with the same id, such as one now seen, keeps
     * its row.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is FeedPagePromoItem && page.id == newItem.page.id
}
