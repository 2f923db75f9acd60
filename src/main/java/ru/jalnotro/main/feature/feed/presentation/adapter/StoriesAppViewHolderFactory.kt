/*
 * Function object that inflates adapter_item_feed_stories and builds a StoriesAppViewHolder by
 * binding the views by hand. It looks up ivStories and then tvStories and throws
 * NullPointerException naming the id that was missing.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.binding.CardPairBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.model4.StoriesEntity
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

internal class StoriesAppViewHolderFactory(
    private val onCollectionClick: (StoriesEntity) -> Unit,
) : (ViewGroup, LayoutInflater) -> StoriesAppViewHolder {

    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): StoriesAppViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_feed_stories, parent, false)
        // If the layout root is not a MaterialCardView this cast throws ClassCastException.
        val root = view as MaterialCardView
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.ivStories
        val image = ViewBindings.findChildViewById(view, R.id.ivStories) as ShapeableImageView?
        if (image != null) {
            missingId = R.id.tvStories
            val text = ViewBindings.findChildViewById(view, R.id.tvStories) as TextView?
            if (text != null) {
                // The root view fills both of the binding's first two arguments.
                val binding = CardPairBinding(root, root, image, text)
                return StoriesAppViewHolder(binding, onCollectionClick)
            }
        }
        // Reached only when a lookup failed; e.g. a missing image reports ivStories, and a present
        // image with a missing text reports tvStories.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
