/*
 * Adapter row model for a titled group of promo pages.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R.id as ViewIds

data class FeedPagePromosCollectionItem(
  val title: String,
  val promos: List<FeedItem.Promo>,
) : AdapterItem(viewType = ViewIds.adapter_id_page_promo_collection) {

  /**
   * Identity is the title alone, so two collections with the same title count as the same row.
   */
  override fun areItemsTheSame(newItem: AdapterItem): Boolean =
    newItem is FeedPagePromosCollectionItem && title == newItem.title
}
