/*
 * Binds a small banner item by loading its cover URL into the image with Glide, showing a shimmer
 * placeholder while it loads, and sending root clicks to the callback.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import app.binding.TwoImageBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.ui.ShimmerFactory
import com.bumptech.glide.Glide
import ru.jalnotro.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class APlusSmallBannerViewHolder(
    val binding: TwoImageBinding,
    val onClick: () -> Unit
) : DelegateViewHolder(binding.root) {
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are skipped, so the view keeps its previous image and listener.
        val bannerItem = item as? APlusSmallBannerItem
        if (bannerItem != null) {
            Glide.with(binding.root)
                .load(bannerItem.coverInfo.downloadUrl)
                .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_xl, context))
                .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.radius_xl)))
                .into(binding.second)
            binding.root.setOnClickListener { onClick() }
        }
    }
}
