/*
 * Builds the banner view holder by inflating its layout and looking up its child views one by one
 * instead of calling a generated inflate method. The nested checks stop at the first missing view.
 * The id variable tracks which lookup is running, so the thrown error names the view that was not
 * found.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import aplus.APlusActivePlan
import app.binding.AdapterItemFeedPageAplusBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ru.jalnotro.R

class FeedPageAPlusViewHolderFactory(
    private val onCloseClick: () -> Unit,
    private val onBannerClick: (APlusActivePlan) -> Unit,
    private val onButtonClick: (APlusActivePlan) -> Unit
) {

    operator fun invoke(parent: ViewGroup, inflater: LayoutInflater): FeedPageAPlusViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_feed_page_aplus, parent, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.bSubscribe
        val primaryButton = ViewBindings.findChildViewById(view, R.id.bSubscribe) as MaterialButton?
        if (primaryButton != null) {
            id = R.id.btnClose
            val secondaryButton = ViewBindings.findChildViewById(view, R.id.btnClose) as MaterialButton?
            if (secondaryButton != null) {
                // The layout's root must itself be a card view. Any other root type fails this
                // cast with a ClassCastException rather than the missing-view error.
                val root = view as MaterialCardView
                id = R.id.ivBackground
                val image = ViewBindings.findChildViewById(view, R.id.ivBackground) as ImageView?
                if (image != null) {
                    id = R.id.tvPriceAfterTrial
                    val text = ViewBindings.findChildViewById(view, R.id.tvPriceAfterTrial) as TextView?
                    if (text != null) {
                        val viewBinding = AdapterItemFeedPageAplusBinding(root, primaryButton, secondaryButton, image, text)
                        return FeedPageAPlusViewHolder(viewBinding, onCloseClick, onBannerClick, onButtonClick)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if bSubscribe and btnClose exist
        // but ivBackground does not, id holds ivBackground and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
