/*
 * Adapter row model for a recommendation collection, holding its own id and title beside the
 * collection page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R.id as ViewIds

data class FeedPageRecommendationCollectionItem(
  val itemId: String,
  val title: String,
  val page: FeedItem.RecommendationCollection,
) : AdapterItem(ViewIds.adapter_id_page_recommendation_collections) {

  /**
   * Identity uses itemId only, so changes to the title or page keep the same row identity.
   */
  override fun areItemsTheSame(newItem: AdapterItem) =
    newItem is FeedPageRecommendationCollectionItem && newItem.itemId == itemId
}
