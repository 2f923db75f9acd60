/*
 * Expands an expandable row on tap. Unlike CollapseClickListener, it reports the change before
 * refreshing the views, so the line count is read while the full text is still hidden.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

internal class ExpandClickListener(
    private val holder: ExpandableItemViewHolder,
    private val item: ExpandableItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.expanded = true
        val expandItemId = item.briefContent.hashCode().toString()
        val summaryLines = holder.binding.tvSummaryFull.lineCount
        holder.expandableChangedClick(true, expandItemId, summaryLines)
        holder.updateExpandState(item)
    }
}
