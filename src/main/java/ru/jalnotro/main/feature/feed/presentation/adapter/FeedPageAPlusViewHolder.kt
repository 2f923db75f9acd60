/*
 * Binds a promotional banner row. It hides the buttons and caption, starts a Glide load of the
 * banner image, and sets the texts and click handlers at once. The two buttons reappear only from
 * the load's success callback, so a failed or pending image leaves them hidden.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import androidx.core.view.isVisible
import aplus.APlusActivePlan
import app.binding.AdapterItemFeedPageAplusBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.ui.ShimmerFactory
import com.bumptech.glide.Glide
import ru.jalnotro.R
import ru.jalnotro.main.utils.extensions.onResult
import ru.jalnotro.views.utils.extensions.setClickListener

class FeedPageAPlusViewHolder(
    private val binding: AdapterItemFeedPageAplusBinding,
    private val onCloseClick: () -> Unit,
    internal val onBannerClick: ((APlusActivePlan) -> Unit),
    internal val onButtonClick: ((APlusActivePlan) -> Unit)
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Reset first because holders are reused: a recycled row must not keep buttons visible
        // from its previous item, and an item of another type leaves everything hidden.
        hideActions()
        if (item !is FeedPageAPlusItem) return
        Glide.with(binding.image)
            .load(item.content.banner?.downloadUrl)
            .placeholder(ShimmerFactory.createShimmer(R.dimen.radius_xl, context))
            .onResult(
                onSuccess = { _, _ ->
                    with(binding) {
                        val aPlusPanelState = item.aplusPanelState
                        secondaryButton.isVisible = true
                        primaryButton.isVisible = true
                        // The caption is shown again only when the panel state yields secondary
                        // text.
                        text.isVisible = aPlusPanelState.getSecondaryText(context) != null
                    }
                    false
                },
                onFailed = { _ ->
                    hideActions()
                    false
                }
            )
            .into(binding.image)
        with(binding) {
            val aPlusPanelState = item.aplusPanelState
            primaryButton.text = aPlusPanelState.getMainText(context)
            text.text = aPlusPanelState.getSecondaryText(context)
            // Caption visibility is also set here, before the image finishes loading, using the
            // same null check.
            text.isVisible = aPlusPanelState.getSecondaryText(context) != null

            // Close reports no item, while the banner and the primary button both pass the item's
            // plan content.
            secondaryButton.setClickListener { onCloseClick() }
            root.setClickListener { onBannerClick(item.content) }
            primaryButton.setClickListener { onButtonClick(item.content) }
        }
    }

    private fun hideActions() {
        with(binding) {
            secondaryButton.isVisible = false
            primaryButton.isVisible = false
            text.isVisible = false
        }
    }
}
