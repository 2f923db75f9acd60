/*
 * Forwards a tap on a filter chip to its holder's filter callback with the chip's catalog order
 * tag.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

class FeedFilterClickListener(
  private val holder: FeedFilterViewHolder,
  private val item: FeedFilterItem,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    holder.onFilterClick(item.item)
  }
}
