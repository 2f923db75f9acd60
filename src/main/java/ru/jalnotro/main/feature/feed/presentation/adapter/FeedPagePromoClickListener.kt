/*
 * Forwards a tap on a promo card to its holder's page callback with the item's promo page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

class FeedPagePromoClickListener(
  private val holder: FeedPagePromoViewHolder,
  private val item: FeedPagePromoItem,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    holder.onFeedPageClick(item.page)
  }
}
