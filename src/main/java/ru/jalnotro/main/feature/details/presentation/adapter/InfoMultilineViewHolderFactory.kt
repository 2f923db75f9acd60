/*
 * Builds InfoMultilineHolder rows from adapter_item_info_multiline. The icon, right-side
 * MaterialButton, name and value views are looked up, packed into ImageActionBinding and paired
 * with the two callbacks fixed at construction.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.ImageActionBinding
import app.ratings.InfoAction
import ru.jalnotro.R

/**
 * Two separate InfoAction callbacks, one for the item and one for the right icon, are forwarded
 * unchanged to every holder.
 */
internal class InfoMultilineViewHolderFactory(
    private val onItemClick: (InfoAction) -> Unit,
    private val onRightIconClick: (InfoAction) -> Unit,
) : (ViewGroup, LayoutInflater) -> InfoMultilineHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): InfoMultilineHolder {
        val view = inflater.inflate(R.layout.adapter_item_info_multiline, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icValue = requireChild<AppCompatImageView>(R.id.icValue)
        // ivIconRight must be a MaterialButton in the layout. If that id belongs to another view
        // type, the call-site cast fails with ClassCastException at this lookup.
        val ivIconRight = requireChild<MaterialButton>(R.id.ivIconRight)
        val tvName = requireChild<AppCompatTextView>(R.id.tvName)
        val tvValue = requireChild<AppCompatTextView>(R.id.tvValue)

        // A root that is not a ConstraintLayout fails the cast before the holder is created.
        return InfoMultilineHolder(
            binding = ImageActionBinding(view as ConstraintLayout, icValue, ivIconRight, tvName, tvValue),
            onItemClick = onItemClick,
            onRightIconClick = onRightIconClick,
        )
    }

}
