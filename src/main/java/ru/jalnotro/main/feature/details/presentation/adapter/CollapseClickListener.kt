/*
 * Collapses an expandable row on tap: it clears the expanded flag, then refreshes the views, which
 * also saves the flag. Only after that does it report the change.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

internal class CollapseClickListener(
    private val holder: ExpandableItemViewHolder,
    private val item: ExpandableItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.expanded = false
        holder.updateExpandState(item)
        // The id is the hash of briefContent as a string, the same one ExpandClickListener builds,
        // so both directions report one id per item.
        val expandItemId = item.briefContent.hashCode().toString()
        val summaryLines = holder.binding.tvSummaryFull.lineCount
        holder.expandableChangedClick(false, expandItemId, summaryLines)
    }
}
