/*
 * Inflates adapter_item_expandable and wraps its four summary text views in TextGridBinding for an
 * ExpandableItemViewHolder. The Bundle and the expandableChangedClick callback given at
 * construction are passed to each holder. The callback takes a Boolean, a String and an Int.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.TextGridBinding
import ru.jalnotro.R

/**
 * Every holder this factory produces receives the same Bundle instance and the same callback.
 */
internal class ExpandableViewHolderFactory(
    private val savedInstanceState: Bundle,
    private val expandableChangedClick: (Boolean, String, Int) -> (Unit),
) : (ViewGroup, LayoutInflater) -> ExpandableItemViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): ExpandableItemViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_expandable, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All four text views are required, and all of them reach the binding in brief, collapse,
        // expand, full order.
        val tvSummaryBrief = requireChild<AppCompatTextView>(R.id.tvSummaryBrief)
        val tvSummaryCollapse = requireChild<AppCompatTextView>(R.id.tvSummaryCollapse)
        val tvSummaryExpand = requireChild<AppCompatTextView>(R.id.tvSummaryExpand)
        val tvSummaryFull = requireChild<AppCompatTextView>(R.id.tvSummaryFull)

        // A root that is not a ConstraintLayout fails the cast with ClassCastException.
        return ExpandableItemViewHolder(
            binding = TextGridBinding(
                view as ConstraintLayout,
                tvSummaryBrief,
                tvSummaryCollapse,
                tvSummaryExpand,
                tvSummaryFull,
            ),
            savedInstanceState = savedInstanceState,
            expandableChangedClick = expandableChangedClick,
        )
    }

}
