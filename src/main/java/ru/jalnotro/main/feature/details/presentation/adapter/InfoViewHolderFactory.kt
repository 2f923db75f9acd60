/*
 * Inflates adapter_item_info and returns an InfoRowViewHolder. Its ImageTextsBinding holds the
 * root, icon, name and value views, and the item callback is fixed at construction.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextsBinding
import app.ratings.InfoAction
import ru.jalnotro.R

/**
 * Only one callback exists here, so rows from this factory have no separate right-icon action,
 * unlike InfoMultilineViewHolderFactory.
 */
internal class InfoViewHolderFactory(
    private val onItemClick: (InfoAction) -> Unit,
) : (ViewGroup, LayoutInflater) -> InfoRowViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): InfoRowViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_info, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // There are three lookups, all required and all passed on. A missing one stops the row
        // before any holder is built.
        val icValue = requireChild<AppCompatImageView>(R.id.icValue)
        val tvName = requireChild<AppCompatTextView>(R.id.tvName)
        val tvValue = requireChild<AppCompatTextView>(R.id.tvValue)

        // A root that is not a ConstraintLayout fails the cast with ClassCastException.
        return InfoRowViewHolder(
            binding = ImageTextsBinding(view as ConstraintLayout, icValue, tvName, tvValue),
            onItemClick = onItemClick,
        )
    }

}
