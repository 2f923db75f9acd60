/*
 * Binds an ExpandableItem as a title with a full-text block that opens and closes in place. bind
 * reads the expanded flag from a per-item Bundle inside savedInstanceState, fills the texts and
 * calls updateExpandState. updateExpandState sets visibility and click handlers and writes the
 * flag back to that Bundle. The expand and collapse listeners change expanded, call
 * updateExpandState and report through expandableChangedClick, so the flag survives rebinding.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.View
import app.binding.TextGridBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.util.isTrueValue
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.views.utils.extensions.getThemeResourceId

internal class ExpandableItemViewHolder(
    val binding: TextGridBinding,
    val savedInstanceState: Bundle,
    val expandableChangedClick: (isExpanded: Boolean, id: String, lines: Int) -> Unit
) : DelegateViewHolder(binding.root) {

    var expandState: Bundle? = null

    var expanded: Boolean = false

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val expandableItem = item as? ExpandableItem ?: return

        // The Bundle is keyed by item.getKey(), so rebinding the same item, or one with equal
        // briefContent, reads the same flag.
        expandState = savedInstanceState.getOrCreateBundle(item.getKey())
        expanded = expandState?.getBoolean("IS_EXPANDED").isTrueValue()

        binding.apply {
            titleText.text = expandableItem.briefContent
            tvSummaryFull.text = expandableItem.fullContent

            updateExpandState(expandableItem)

            // The collapse listener is set on every bind, but it can only be tapped while
            // expanded, when tvSummaryCollapse is visible.
            tvSummaryCollapse.setOnClickListener(CollapseClickListener(this@ExpandableItemViewHolder, expandableItem))
        }
    }

    fun updateExpandState(item: ExpandableItem) {
        val viewVisibility = if (expanded) View.VISIBLE else View.GONE
        binding.tvSummaryFull.visibility = viewVisibility
        binding.tvSummaryExpand.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.tvSummaryCollapse.visibility = viewVisibility

        // Expanded: the title has no background or listener, so tapping it does nothing.
        // Collapsed: it shows a ripple and opens the row.
        if (expanded) {
            binding.titleText.apply {
                background = null
                setOnClickListener(null)
            }
        } else {
            binding.titleText.apply {
                setBackgroundResource(
                    this@ExpandableItemViewHolder.context.getThemeResourceId(
                        R.attr.selectableItemBackground
                    )
                )
                setOnClickListener(ExpandClickListener(this@ExpandableItemViewHolder, item))
            }
        }
        expandState?.putBoolean("IS_EXPANDED", expanded)
    }
}
