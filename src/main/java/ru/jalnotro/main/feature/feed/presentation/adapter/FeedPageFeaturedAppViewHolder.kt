/*
 * Binds a featured app card: a cover image with the app name and category, plus the app icon, name
 * and promo title. Horizontal padding is set once at creation from withPadding, while bind sets
 * the texts, loads both images with Glide and wires the cover click through FeedClickListener type
 * 0 back to onAppClick. The companion registers the holder under the featured-app adapter id.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.DetailInfoBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.jalnotro.R
import app.image.transform.MaskTransformation
import app.image.transform.OverlayTransformation
import app.ui.ShimmerFactory

class FeedPageFeaturedAppViewHolder(
    private val binding: DetailInfoBinding,
    withPadding: Boolean,
    val onAppClick: (FeedItem.App) -> Unit,
) : DelegateViewHolder(binding.rootView) {

    init {
        // When withPadding is false both sides become 0; top and bottom always keep the layout's
        // own values.
        val padding = if (withPadding) context.resources.getDimensionPixelSize(R.dimen.padding_l) else 0
        binding.rootView.setPadding(
            padding,
            binding.rootView.paddingTop,
            padding,
            binding.rootView.paddingBottom
        )
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is FeedPageFeaturedAppItem) {
            val page = item.page
            binding.secondSubtitle.text = page.application.name
            binding.firstSubtitle.text = page.application.category?.name
            binding.secondImage.let { iv ->
                iv.setOnClickListener(FeedClickListener(0, this, item))
                // The same radius_xl dimen also sizes the shimmer placeholder's corners.
                val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.radius_xl)
                // Transforms run in order: crop to fill, then overlay, then round corners, so the
                // overlay is clipped by the rounding.
                Glide.with(iv).load(page.cover?.url)
                    .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_xl, context))
                    .error(R.drawable.img_feed_page_promo_fail)
                    .transform(CenterCrop(), OverlayTransformation(), RoundedCorners(cornerRadius))
                    .into(iv)
            }
            // This is the same application object used above, so its name is written to both
            // secondSubtitle and firstTitle.
            val app = page.application
            binding.firstTitle.text = app.name
            binding.secondTitle.text = app.promoTitle
            binding.firstImage.let { iv ->
                Glide.with(iv).load(app.iconUrl)
                    .placeholder(R.drawable.ic_appicon_placeholder)
                    .error(R.drawable.ic_appicon_placeholder)
                    .transform(CenterCrop(), MaskTransformation())
                    .into(iv)
            }
        }
    }

    companion object Default {
        /** Registers under adapter_id_page_featured_app, the id FeedPageFeaturedAppItem carries. */
        fun ViewHolderFactoryBuilder.registerFeedPageFeaturedAppViewHolder(onAppClick: (FeedItem.App) -> Unit) {
            register(R.id.adapter_id_page_featured_app, RegisterFeedPageFeaturedAppViewHolder(onAppClick))
        }
    }
}
