/*
 * Shows a list of media images and loads each item's url into its holder with a cross-fade, a
 * rotation and a shimmer placeholder. A listener created on each bind switches between the image
 * view and the warning view. The warning view's refresh click repeats the same load.
 */
package ru.jalnotro.views.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.ShimmerFactory
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.views.utils.extensions.toVisibility
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageSourceAdapter : ListAdapter<MediaMetadata, RecyclerView.ViewHolder>(MediaMetadataDiffCallback()) {

    /**
     * The value is read at bind time, so a change affects only items bound afterwards.
     */
    var rotateDegrees: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageSourceViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageSourceViewHolder
        val media = getItem(position)
        val rotate = rotateDegrees
        val listener = ImageLoadErrorListener { isError ->
            holder.imageView.visibility = (!isError).toVisibility()
            holder.warningView.visibility = isError.toVisibility()
        }

        // Showing the image view before each load means a retry hides the earlier warning until
        // the listener reports the new result.
        val loadImage = {
            holder.imageView.visibility = true.toVisibility()
            holder.warningView.visibility = false.toVisibility()

            Glide.with(holder.itemView)
                .load(media.url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .transform(Rotate(rotate))
                .placeholder(ShimmerFactory.createShimmer(0, holder.itemView.context))
                .listener(listener)
                .into(holder.imageView)
        }

        loadImage()
        holder.warningView.setOnRefreshClickListener { loadImage() }
    }

}
