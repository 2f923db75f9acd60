/*
 * Inflates one screenshot cell and requires its ivScreenshot image view. It wraps the
 * ConstraintLayout root and that view in an IconItemBinding for a ScreenshotViewHolder, which
 * receives the click callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconItemBinding
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata
import androidx.viewbinding.ViewBindings

internal class ScreenshotViewHolderFactory(
    private val onScreenshotClick: (screenShot: MediaMetadata) -> Unit
) : Function2<ViewGroup, LayoutInflater, ScreenshotViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): ScreenshotViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_screenshot, parent, false)
        // With only one child to check, an elvis throw stands in for the missingId tracking that
        // the multi-child factories use.
        val screenshot = ViewBindings.findChildViewById(view, R.id.ivScreenshot) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivScreenshot))
            )
        // A root other than ConstraintLayout fails this cast.
        val binding = IconItemBinding(view as ConstraintLayout, screenshot)
        return ScreenshotViewHolder(binding, onScreenshotClick)
    }
}
