/*
 * An adapter row for the feed's collections strip, holding the page it shows.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R

data class FeedPageCollectionsAppItem(val itemId: String, val page: FeedItem.CollectionsApp) :
    AdapterItem(R.id.adapter_id_page_collections_app) {

    /**
     * Rows match by itemId alone, so the diff can update a row in place when its page changes.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is FeedPageCollectionsAppItem && newItem.itemId == itemId
}
