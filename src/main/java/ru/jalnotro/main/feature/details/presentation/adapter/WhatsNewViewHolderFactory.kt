/*
 * Inflates the what's-new layout and builds an ExpandableSummaryViewHolder. It passes along the
 * shared savedInstanceState and the callback for expand and collapse changes, which receives the
 * new expandable flag, a package hash and a key. Seven required children are checked in a fixed
 * order, and if any is absent, the exception names the first missing view's resource.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.FiveStatsBinding
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

internal class WhatsNewViewHolderFactory(
    private val savedInstanceState: Bundle,
    private val expandableChangedClick: (isExpandable: Boolean, packageHash: String, key: Int) -> Unit,
) : (ViewGroup, LayoutInflater) -> ExpandableSummaryViewHolder {

    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): ExpandableSummaryViewHolder {
        val view = inflater.inflate(
            R.layout.adapter_item_whats_new,
            parent,
            false
        )
        // id of the first required child view that is missing
        var missingId = R.id.guideEnd
        // The two guidelines are only checked for presence and are not passed to the binding. The
        // lookup order is guideEnd, guideStart, tvDate, tvSummary, tvSummaryCollapse,
        // tvSummaryExpand, tvVersion.
        if ((ViewBindings.findChildViewById(view, R.id.guideEnd) as Guideline?) != null) {
            missingId = R.id.guideStart
            if ((ViewBindings.findChildViewById(view, R.id.guideStart) as Guideline?) != null) {
                missingId = R.id.tvDate
                val tvDate = ViewBindings.findChildViewById(view, R.id.tvDate) as AppCompatTextView?
                if (tvDate != null) {
                    missingId = R.id.tvSummary
                    val tvSummary = ViewBindings.findChildViewById(view, R.id.tvSummary) as AppCompatTextView?
                    if (tvSummary != null) {
                        missingId = R.id.tvSummaryCollapse
                        val tvSummaryCollapse =
                            ViewBindings.findChildViewById(view, R.id.tvSummaryCollapse) as AppCompatTextView?
                        if (tvSummaryCollapse != null) {
                            missingId = R.id.tvSummaryExpand
                            val tvSummaryExpand =
                                ViewBindings.findChildViewById(view, R.id.tvSummaryExpand) as AppCompatTextView?
                            if (tvSummaryExpand != null) {
                                // Each step sets missingId before its lookup; for instance, if
                                // everything through tvSummaryExpand exists but tvVersion does
                                // not, the exception names tvVersion.
                                missingId = R.id.tvVersion
                                val tvVersion =
                                    ViewBindings.findChildViewById(view, R.id.tvVersion) as AppCompatTextView?
                                if (tvVersion != null) {
                                    // Only the root, which must be a ConstraintLayout, and the
                                    // five text views go into FiveStatsBinding; the same bundle is
                                    // handed to every holder this factory makes.
                                    return ExpandableSummaryViewHolder(
                                        binding = FiveStatsBinding(
                                            view as ConstraintLayout,
                                            tvDate,
                                            tvSummary,
                                            tvSummaryCollapse,
                                            tvSummaryExpand,
                                            tvVersion,
                                        ),
                                        savedInstanceState = savedInstanceState,
                                        expandableChangedClick = expandableChangedClick,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId holding that lookup's id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
