/*
 * Shows one promo card: its title and category text, a cover image loaded with a shimmer
 * placeholder, and an overlay frame that is visible only while the promo is unseen. An optional
 * callback can adjust the root's layout params once, when the holder is created. Taps reach the
 * page callback through FeedPagePromoClickListener. The companion registers the factory for the
 * promo view type.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.CardItemBinding
import com.bumptech.glide.Glide
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setClickListener
import app.ui.ShimmerFactory
import kotlin.math.roundToInt

class FeedPagePromoViewHolder(
  private val binding: CardItemBinding,
  val onFeedPageClick: (FeedItem.Promo) -> Unit,
  private val onLayoutParamsChange: ((ViewGroup.LayoutParams) -> Unit)?,
) : DelegateViewHolder(binding.root) {

  /**
   * This runs once per holder, so the 40% alpha cut (255 becomes 102) does not build up over later
   * bindings.
   */
  init {
    // The callback edits the params in place, and updateLayoutParams then sets them back on the
    // root. A null callback leaves the size as inflated.
    binding.root.updateLayoutParams<ViewGroup.LayoutParams> { onLayoutParamsChange?.invoke(this) }
    // The colour drawable shares its state with every other inflated frame until mutated.
    binding.cardFrame.background.mutate().run { alpha = (alpha * 0.4f).roundToInt() }
  }

  override fun bind(item: AdapterItem, payloads: List<Any>?) {
    if (item is FeedPagePromoItem) with(binding) {
      val page = item.page
      subtitleText.text = page.title
      titleText.text = page.category

      root.setClickListener(FeedPagePromoClickListener(
        holder = this@FeedPagePromoViewHolder,
        item = item,
      ))

      Glide.with(image)
        .load(page.cover?.url)
        .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_xl, itemView.context))
        .error(R.drawable.img_feed_page_promo_fail)
        .into(image)
      cardFrame.run {
        // This is set on every bind because a recycled view keeps the visibility left by its
        // previous promo.
        visibility = if (!page.isSeen) View.VISIBLE else View.GONE
      }
    }
  }

  companion object Default {

    fun ViewHolderFactoryBuilder.registerFeedPagePromoViewHolder(
      onFeedPageClick: (FeedItem.Promo) -> Unit,
      onLayoutParamsChange: ((ViewGroup.LayoutParams) -> Unit)?,
    ) {
      // The factory's callback argument is cast to FeedItem.Promo, so passing any other FeedItem
      // throws ClassCastException.
      register(R.id.adapter_id_page_promo,
        FeedPagePromoViewHolderFactory(
          onFeedPageClick = { onFeedPageClick(it as FeedItem.Promo) },
          block = { onLayoutParamsChange?.invoke(it) },
        )
      )
    }
  }
}
