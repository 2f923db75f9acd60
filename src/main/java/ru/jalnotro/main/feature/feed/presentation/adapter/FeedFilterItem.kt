/*
 * Adapter row model for one feed filter chip, holding its tag and whether it is selected.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.CatalogOrderTag
import ru.jalnotro.R.id as ViewIds

data class FeedFilterItem(
  val item: CatalogOrderTag,
  val isSelected: Boolean,
) : AdapterItem(ViewIds.adapter_id_feed_filter) {

  /**
   * Identity rests on the tag alone, so a change in isSelected keeps the same row identity.
   */
  override fun areItemsTheSame(newItem: AdapterItem) =
    newItem is FeedFilterItem && item == newItem.item
}
