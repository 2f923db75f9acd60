/*
 * Creates InfoBlockViewHolder instances for the drop-down collection layout and wraps the click
 * area, icon, nested RecyclerView and title in ListHeaderBinding. Four inputs are fixed at
 * construction: the Bundle and three callbacks. They are forwarded unchanged to every holder, so
 * the factory itself keeps no per-item state.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListHeaderBinding
import app.ratings.InfoAction
import ru.jalnotro.R

/**
 * expandClick receives a Boolean together with the DropDownCollectionItem it concerns, while the
 * other two callbacks receive an InfoAction.
 */
internal class DropDownCollectionViewHolderFactory(
    private val savedInstanceState: Bundle,
    private val onInfoClick: (InfoAction) -> Unit,
    private val expandClick: (Boolean, DropDownCollectionItem) -> (Unit),
    private val onRightIconClick: (InfoAction) -> Unit,
) : (ViewGroup, LayoutInflater) -> InfoBlockViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): InfoBlockViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_drop_down_collection, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All four children reach the binding, so no lookup here exists only to check that a view
        // is present.
        val gClickArea = requireChild<View>(R.id.gClickArea)
        val ivIcon = requireChild<ImageView>(R.id.ivIcon)
        val rcInfos = requireChild<RecyclerView>(R.id.rcInfos)
        val tvTitle = requireChild<TextView>(R.id.tvTitle)

        // A root that is not a ConstraintLayout fails the cast with ClassCastException before any
        // holder is built.
        return InfoBlockViewHolder(
            binding = ListHeaderBinding(view as ConstraintLayout, gClickArea, ivIcon, rcInfos, tvTitle),
            savedInstanceState = savedInstanceState,
            onInfoClick = onInfoClick,
            expandClick = expandClick,
            onRightIconClick = onRightIconClick,
        )
    }

}
