/*
 * Builds the holder for a featured app card. The class is itself the factory function, because it
 * implements (ViewGroup, LayoutInflater) -> FeedPageFeaturedAppViewHolder. Each invoke inflates
 * the layout and looks up six child views in a fixed order: logo, cover, app title, category,
 * promo title and title. Once all are found, they go into a DetailInfoBinding together with the
 * padding flag and the click callback. A missing view stops construction with an exception that
 * names it.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DetailInfoBinding
import app.catalog.order.FeedItem
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R

class RegisterFeedPageFeaturedAppViewHolder(
    private val onAppClick: (FeedItem.App) -> Unit
) : (ViewGroup, LayoutInflater) -> FeedPageFeaturedAppViewHolder {

    /**
     * The padding flag is fixed at false and cannot be changed from outside, so every holder this
     * factory builds gets false.
     */
    private val withHorizontalPaddings: Boolean = false

    override operator fun invoke(
        group: ViewGroup,
        inflater: LayoutInflater
    ): FeedPageFeaturedAppViewHolder {
        // The view is inflated without being attached, because the list attaches it later.
        val view = inflater.inflate(R.layout.adapter_item_feed_page_featured_app, group, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.icLogo
        val icLogo: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.icLogo)
        if (icLogo != null) {
            missingId = R.id.ivCover
            val ivCover: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivCover)
            if (ivCover != null) {
                missingId = R.id.tvAppTitle
                val tvAppTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvAppTitle)
                if (tvAppTitle != null) {
                    missingId = R.id.tvCategory
                    val tvCategory: TextView? = ViewBindings.findChildViewById(view, R.id.tvCategory)
                    if (tvCategory != null) {
                        missingId = R.id.tvPromoTitle
                        val tvPromoTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvPromoTitle)
                        if (tvPromoTitle != null) {
                            missingId = R.id.tvTitle
                            val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                            if (tvTitle != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                val binding = DetailInfoBinding(
                                    view as ConstraintLayout,
                                    icLogo,
                                    ivCover,
                                    tvAppTitle,
                                    tvCategory,
                                    tvPromoTitle,
                                    tvTitle
                                )
                                return FeedPageFeaturedAppViewHolder(binding, withHorizontalPaddings, onAppClick)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if icLogo, ivCover and tvAppTitle are
        // found but tvCategory is not, the message names tvCategory.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
