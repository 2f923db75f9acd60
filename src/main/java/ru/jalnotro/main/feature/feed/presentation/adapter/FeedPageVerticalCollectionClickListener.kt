/*
 * Forwards a tap to the vertical collection holder's onSeeAllClick callback, passing the item's
 * apps collection page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

class FeedPageVerticalCollectionClickListener(
  private val holder: FeedPageVerticalCollectionViewHolder,
  private val item: FeedPageVerticalCollectionItem,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    holder.onSeeAllClick(item.page)
  }
}
