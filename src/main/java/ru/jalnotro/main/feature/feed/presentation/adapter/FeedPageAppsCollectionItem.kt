/*
 * An adapter row for one apps collection on the feed page. It is keyed by itemId so the list diff
 * can track it.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R

data class FeedPageAppsCollectionItem(val itemId: String, val page: FeedItem.AppsCollection) :
    AdapterItem(R.id.adapter_id_page_apps_collection) {

    /**
     * Identity depends only on itemId. A changed page under the same id counts as the same row
     * with new content.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is FeedPageAppsCollectionItem && newItem.itemId == itemId

    /**
     * Compares only page, using its equals. The diff calls this only after areItemsTheSame has
     * matched the ids.
     */
    override fun areContentsTheSame(newItem: AdapterItem): Boolean =
        newItem is FeedPageAppsCollectionItem && newItem.page == page

    /** Each collection keeps its saved filter and strip position under its own key. */
    override fun getKey(): String = super.getKey() + ":" + itemId
}
