/*
 * Feed row model wrapping one featured app page; diffing treats two items as the same row when
 * their page ids match.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R

class FeedPageFeaturedAppItem(val page: FeedItem.App) : AdapterItem(R.id.adapter_id_page_featured_app) {
    override fun areItemsTheSame(newItem: AdapterItem) = newItem is FeedPageFeaturedAppItem && newItem.page.id == page.id
}
