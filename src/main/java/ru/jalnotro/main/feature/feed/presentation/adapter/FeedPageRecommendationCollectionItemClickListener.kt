/*
 * Forwards a tap to its holder's onSeeAllClick callback with the item's recommendation collection
 * page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

class FeedPageRecommendationCollectionItemClickListener(
  private val item: FeedPageRecommendationCollectionItem,
  private val holder: FeedPageRecommendationCollectionItemViewHolder,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    holder.onSeeAllClick(item.page)
  }
}
