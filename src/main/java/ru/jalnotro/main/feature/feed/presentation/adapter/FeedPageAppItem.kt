/*
 * Adapter row model for a single app page in the feed.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R.id as ViewIds

data class FeedPageAppItem(
  val page: FeedItem.App
) : AdapterItem(viewType = ViewIds.adapter_id_page_app) {

  /**
   * Rows match by page id, but contents match only when the whole page is equal, so any changed
   * field rebinds the row.
   */
  override fun areItemsTheSame(newItem: AdapterItem) =
    newItem is FeedPageAppItem
        && page.id == newItem.page.id

  override fun areContentsTheSame(newItem: AdapterItem) =
    newItem is FeedPageAppItem
        && page == newItem.page

  /**
   * Adding the page id keeps keys distinct between app rows of this view type; a page with id 42
   * gets the base key followed by ":42".
   */
  override fun getKey(): String =
    "${super.getKey()}:${page.id}"
}
