/*
 * Binds a banner item into a card: the image loads from the item's URL, with a shimmer shown while
 * it loads, and a tap on the card calls the click callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.binding.CardImageBinding
import com.bumptech.glide.Glide
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.BounceClickListener
import app.ui.ShimmerFactory

internal class BannerViewHolder(
    private val binding: CardImageBinding,
    private val onClick: () -> Unit,
) : DelegateViewHolder(binding.cardView) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is BannerWebGamesItem) {
            // A failed load shows the bundled ic_banner_web_games drawable in place of the remote
            // image.
            context
                .let { context ->
                    Glide
                        .with(context)
                        .load(item.bannerUrl)
                        .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_m, context))
                        .error(R.drawable.ic_banner_web_games)
                        .into(binding.imageView)
                }

            // The listener is set on every bind, replacing the previous one on a recycled card.
            binding
                .cardView
                .setOnClickListener(BounceClickListener { onClick() })
        }
    }
}
