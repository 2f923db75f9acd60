/*
 * Expands a summary: it marks the holder and its saved Bundle as expanded, saves whether the text
 * was ellipsized, reports the change and then refreshes the views.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

internal class SummaryExpandClickListener(
    private val holder: ExpandableSummaryViewHolder,
    private val id: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.expanded = true
        holder.expandState?.putBoolean("IS_EXPANDED", true)
        holder.expandState?.putBoolean("IS_EXPANDABLE", holder.ellipsized)

        // Read before updateSummaryState lifts maxLines, so it reflects the collapsed layout.
        val summaryLines = holder.binding.statTwo.lineCount
        holder.expandableChangedClick(true, id, summaryLines)
        holder.updateSummaryState(id)
    }
}
