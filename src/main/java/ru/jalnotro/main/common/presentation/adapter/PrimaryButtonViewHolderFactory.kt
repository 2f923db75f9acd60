/*
 * Inflates the primary button layout, finds its button and progress indicator under the
 * FrameLayout root and builds a LoadMoreViewHolder with the click callback given at construction.
 * If a child is missing, the call ends in a NullPointerException that gives that child's resource
 * name.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ButtonLoaderBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

internal class PrimaryButtonViewHolderFactory(
    private val onItemClick: () -> Unit
) : Function2<ViewGroup, LayoutInflater, LoadMoreViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): LoadMoreViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_primary_button, parent, false)
        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.btn
        // The button is looked up first, and missingId moves to pbLoading only once the button is
        // found. The message therefore names whichever child was absent first.
        val button = ViewBindings.findChildViewById(view, R.id.btn) as MaterialButton?
        if (button != null) {
            missingId = R.id.pbLoading
            val indicator = ViewBindings.findChildViewById(view, R.id.pbLoading) as CircularProgressIndicator?
            if (indicator != null) {
                val binding = ButtonLoaderBinding(view as FrameLayout, button, indicator)
                return LoadMoreViewHolder(
                    binding = binding,
                    onItemClick = onItemClick
                )
            }
        }
        // Reached if either lookup returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
