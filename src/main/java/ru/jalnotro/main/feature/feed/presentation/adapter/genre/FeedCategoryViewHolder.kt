/*
 * Shows one category as a center-cropped, round-cornered image with its name and reports taps with
 * that category. The corner radius is read once per holder; every bind reloads the image and
 * resets the title and the click handler.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import com.bumptech.glide.Glide

import app.binding.ItemPhotoBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.ui.ShimmerFactory

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

public class FeedCategoryViewHolder(
    public val binding: ItemPhotoBinding,
    private val onItemClick: (Category) -> Unit,
) : DelegateViewHolder(binding.root) {

    private val iconRadius = itemView.resources.getDimensionPixelSize(R.dimen.radius_m)

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        when (item) {
            is FeedCategoryItem -> {
                val category = item.category
                // A failure here only prints a stack trace, so the title and click handler below
                // are still set. A null cover sends a null URL to Glide.
                runCatching {
                    val icon = category.cover
                    Glide.with(binding.root)
                        .load(icon?.iconUrl)
                        .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_m, itemView.context))
                        .error(R.drawable.background_genre_fail)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(iconRadius),
                        )
                        .into(binding.image)
                }.onFailure { it.printStackTrace() }
                binding.title.text = category.name
                // Reset on every bind so that a recycled holder reports the category it now shows.
                binding.root.setOnClickListener { onItemClick(item.category) }
            }
        }
    }
}
