/*
 * Collapses an ExpandableSummaryViewHolder on every click. It stores false under "IS_EXPANDED" and
 * the ellipsized flag under "IS_EXPANDABLE", then redraws. Last, it reports the collapse with
 * statTwo's line count.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

internal class WhatsNewClickListener(
    private val holder: ExpandableSummaryViewHolder,
    private val id: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.expanded = false
        holder.expandState?.putBoolean("IS_EXPANDED", false)
        holder.expandState?.putBoolean("IS_EXPANDABLE", holder.ellipsized)
        holder.updateSummaryState(id)
        holder.expandableChangedClick(false, id, holder.binding.statTwo.lineCount)
    }
}
