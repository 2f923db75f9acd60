/*
 * Builds a FeedPagePromoViewHolder from the promo card layout. It inflates the layout and looks up
 * each required child view in a fixed order. The found views are wrapped in a CardItemBinding and
 * passed, with the click and layout-params callbacks it was given, to the holder. If any child is
 * absent it throws instead of returning a holder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.CardItemBinding
import app.catalog.order.FeedItem
import com.google.android.material.card.MaterialCardView
import ru.jalnotro.R

/**
 * Implements the function type (ViewGroup, LayoutInflater) -> holder, so an instance can be passed
 * wherever such a factory is expected. Both callbacks are stored and handed unchanged to each
 * holder it creates.
 */
internal class FeedPagePromoViewHolderFactory(
    private val onFeedPageClick: (FeedItem) -> Unit,
    private val block: (ViewGroup.LayoutParams) -> Unit,
) : (ViewGroup, LayoutInflater) -> FeedPagePromoViewHolder {

    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): FeedPagePromoViewHolder {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        val view = inflater.inflate(R.layout.adapter_item_feed_page_promo, parent, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.divider
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            missingId = R.id.frameIsNew
            val cardFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameIsNew)
            if (cardFrame != null) {
                missingId = R.id.ivCover
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCover)
                if (image != null) {
                    missingId = R.id.tvCategory
                    val category = ViewBindings.findChildViewById<TextView>(view, R.id.tvCategory)
                    if (category != null) {
                        missingId = R.id.tvNew
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvNew) != null) {
                            missingId = R.id.tvTitle
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                            if (title != null) {
                                val binding = CardItemBinding(
                                    view as MaterialCardView,
                                    cardFrame,
                                    image,
                                    category,
                                    title,
                                )
                                return FeedPagePromoViewHolder(binding, onFeedPageClick, block)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, and missingId names the first absent view. For example,
        // with divider and frameIsNew present but ivCover absent, the message names ivCover.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
