/*
 * Inflates the screenshots strip, whose root is itself a RecyclerView, and builds a
 * ScreenshotsCollectionViewHolder from it. The click callback, savedInstanceState Bundle,
 * decorationSize and ignoreDecorationForOneElement are fixed at construction and passed to every
 * holder this factory creates. All those holders therefore share the same Bundle.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPanelBinding
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata

internal class ScreenshotsCollectionViewHolderFactory(
    private val onScreenshotClick: (key: String, items: List<MediaMetadata>, position: MediaMetadata) -> Unit,
    private val savedInstanceState: Bundle,
    private val decorationSize: Int,
    private val ignoreDecorationForOneElement: Boolean
) : Function2<ViewGroup, LayoutInflater, ScreenshotsCollectionViewHolder> {
    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): ScreenshotsCollectionViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_screenshots_collection, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a RecyclerView; it fills both binding slots.
        val recyclerView = view as RecyclerView
        val binding = RecyclerPanelBinding(recyclerView, recyclerView)
        // decorationSize is passed unchanged as spacingDimenRes, and ignoreDecorationForOneElement
        // unchanged as verticalItemDivider.
        return ScreenshotsCollectionViewHolder(
            binding = binding,
            onScreenshotClick = onScreenshotClick,
            savedInstanceState = savedInstanceState,
            spacingDimenRes = decorationSize,
            verticalItemDivider = ignoreDecorationForOneElement
        )
    }
}
