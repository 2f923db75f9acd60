/*
 * Builds the holder for the feed's collections row, and is itself the factory function, because it
 * implements (ViewGroup, LayoutInflater) -> FeedPageCollectionsAppViewHolder. Each invoke inflates
 * the layout, finds the RecyclerView and the title, wraps them in a ListWithTitleBinding and
 * returns a holder that gets the stored Bundle and click callback.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWithTitleBinding
import app.model4.StoriesEntity
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R

class RegisterFeedPageCollectionsAppViewHolder(
    private val bundle: Bundle,
    private val onCollectionClick: (StoriesEntity) -> Unit
) : (ViewGroup, LayoutInflater) -> FeedPageCollectionsAppViewHolder {

    /**
     * Each call returns a new holder, and all of them share the same Bundle instance and callback.
     */
    override operator fun invoke(
        group: ViewGroup,
        inflater: LayoutInflater
    ): FeedPageCollectionsAppViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_feed_page_collections_app, group, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.rvContent
        val rvContent: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvContent)
        if (rvContent != null) {
            missingId = R.id.tvTitle
            val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
            if (tvTitle != null) {
                val binding = ListWithTitleBinding(view as ConstraintLayout, rvContent, tvTitle)
                return FeedPageCollectionsAppViewHolder(binding, bundle, onCollectionClick)
            }
        }
        // missingId names the first view that was not found, because it is updated just before
        // each lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
