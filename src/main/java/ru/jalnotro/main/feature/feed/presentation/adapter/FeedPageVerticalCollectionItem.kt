/*
 * Adapter row model for a vertical apps collection page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.collection.AppsCollectionPage
import app.callbacks3.AdapterItem
import ru.jalnotro.R.id as ViewIds

data class FeedPageVerticalCollectionItem(
  val page: AppsCollectionPage,
) : AdapterItem(viewType = ViewIds.adapter_id_apps_vertical_collection) {

  /**
   * Rows match by the page's itemId, so an updated collection with the same id keeps its row.
   */
  override fun areItemsTheSame(newItem: AdapterItem): Boolean =
    newItem is FeedPageVerticalCollectionItem && newItem.page.itemId == page.itemId
}
