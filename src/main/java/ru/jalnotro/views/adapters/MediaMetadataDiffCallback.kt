/*
 * Two entries count as the same item when their urls match, and as unchanged only when they are
 * equal as a whole.
 */
package ru.jalnotro.views.adapters

import androidx.recyclerview.widget.DiffUtil
import ru.jalnotro.core.presentation.entity.MediaMetadata

class MediaMetadataDiffCallback : DiffUtil.ItemCallback<MediaMetadata>() {

    override fun areContentsTheSame(oldItem: MediaMetadata, newItem: MediaMetadata): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MediaMetadata, newItem: MediaMetadata): Boolean {
        return oldItem.url == newItem.url
    }

}
