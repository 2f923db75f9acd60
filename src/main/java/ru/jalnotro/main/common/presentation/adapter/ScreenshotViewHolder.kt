/*
 * Binds one screenshot. It attaches a click listener, sets the image constraint to the
 * screenshot's width-to-height ratio, then loads the URL with Glide using center crop, rounded
 * corners sized from the item's dimension resource, and a shimmer placeholder. The companion
 * registers the factory for the screenshot view type.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.constraintlayout.widget.ConstraintSet
import app.binding.IconItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata
import app.ui.ShimmerFactory

class ScreenshotViewHolder(
    private val binding: IconItemBinding,
    val onScreenshotClick: (MediaMetadata) -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items that are not screenshots are skipped.
        val _screenshotItem = item as? ScreenshotItem ?: return
        val screenshotItem = _screenshotItem
        val info = _screenshotItem.info

        binding.iconImage.setOnClickListener(ScreenshotClickListener(this, screenshotItem))
        // Keep the image at the screenshot's own aspect ratio
        val previousConstraintSet = ConstraintSet().apply { clone(binding.rootView) }
        previousConstraintSet.getConstraint(R.id.ivScreenshot).layout.dimensionRatio =
            "W,${info.width}:${info.height}"
        previousConstraintSet.applyTo(binding.rootView)

        // The same dimension resource sets the corner radius in pixels and the shimmer
        // placeholder, so both keep the same rounding.
        val options = RequestOptions.centerCropTransform().transform(
            RoundedCorners(context.resources.getDimensionPixelSize(screenshotItem.dimensionResId))
        )
        Glide.with(binding.iconImage)
            .load(info.url)
            .placeholder(ShimmerFactory.createShimmer(screenshotItem.dimensionResId, context))
            .apply(options)
            .into(DrawableImageViewTarget(binding.iconImage).waitForLayout())
    }

    companion object Default {

        fun ViewHolderFactoryBuilder.registerScreenshotViewHolder(
            onScreenshotClick: (MediaMetadata) -> Unit,
        ) {
            register(R.id.adapter_id_screenshot, ScreenshotViewHolderFactory(onScreenshotClick))
        }
    }
}
