/*
 * Forwards a tap on the A+ banner to its holder's banner callback with the item's active plan.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

class FeedPageAPlusClickListener(
  private val holder: FeedPageAPlusViewHolder,
  private val item: FeedPageAPlusItem
) : View.OnClickListener {
  override fun onClick(v: View?) {
    holder.onBannerClick(item.content)
  }
}
