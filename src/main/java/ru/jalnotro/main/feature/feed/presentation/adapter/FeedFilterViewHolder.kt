/*
 * Binds a filter chip: its tag's title, its selected look, and a click listener that only
 * unselected chips get. The companion registers a factory for the feed filter view type.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.SearchFilterBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.CatalogOrderTag

class FeedFilterViewHolder(
  private val binding: SearchFilterBinding,
  val onFilterClick: (CatalogOrderTag) -> Unit,
) : DelegateViewHolder(binding.root) {

  override fun bind(item: AdapterItem, payloads: List<Any>?) {
    // Items of any other type are ignored, and the view keeps whatever it showed before.
    if (item is FeedFilterItem) with(binding) {
      secondText.text = item.item.title.resolve(itemView.context)
      secondText.isSelected = item.isSelected
      root.setOnClickListener(when {
        // A selected chip gets no listener, so tapping the active filter reports nothing. Because
        // views are recycled, the null also clears a listener left from an earlier binding.
        item.isSelected -> null
        else -> FeedFilterClickListener(this@FeedFilterViewHolder, item)
      })
    }
  }

  companion object {
    /** Filter chips of the feed's apps collection row; a tap reports its filter. */
    fun ViewHolderFactoryBuilder.registerFeedFilterViewHolder(onFeedClick: (CatalogOrderTag?) -> Unit) {
      // One factory is built per registration, and every holder the register lambda creates shares
      // it.
      val factory = FeedFilterViewHolderFactory(onFeedClick)
      register(ru.jalnotro.R.id.adapter_id_feed_filter) { parent, inflater -> factory(parent, inflater) }
    }
  }
}
