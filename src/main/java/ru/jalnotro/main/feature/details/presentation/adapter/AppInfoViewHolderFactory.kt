/*
 * Builds the view holder for the app info stats row from adapter_item_app_info, checking that each
 * expected child exists before wrapping the views in AdapterAppInfoBinding. The factory is itself
 * a (ViewGroup, LayoutInflater) function, so callers invoke it like a lambda. The age-click
 * callback given at construction is handed unchanged to every StatsViewHolder it creates. Lookups
 * run in order and stop at the first missing id with a NullPointerException.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AdapterAppInfoBinding
import app.ratings.AgeRating
import ru.jalnotro.R

/**
 * Holds only the age callback, and each invoke call inflates a fresh view, so one factory can
 * serve any number of holders.
 */
internal class AppInfoViewHolderFactory(
    private val onAgeClick: (AgeRating) -> Unit,
) : (ViewGroup, LayoutInflater) -> StatsViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): StatsViewHolder {
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent, so the list can attach it itself.
        val view = inflater.inflate(R.layout.adapter_item_app_info, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The two barriers, sSize and tvSizeTitle are looked up only so that their absence fails
        // here; their results are not kept or passed to the binding.
        requireChild<Barrier>(R.id.bBottom)
        requireChild<Barrier>(R.id.bTop)
        val ivAge = requireChild<AppCompatImageView>(R.id.ivAge)
        val sAge = requireChild<Space>(R.id.sAge)
        val sDownloads = requireChild<Space>(R.id.sDownloads)
        requireChild<Space>(R.id.sSize)
        val tvAge = requireChild<AppCompatTextView>(R.id.tvAge)
        val tvDownloadCount = requireChild<AppCompatTextView>(R.id.tvDownloadCount)
        val tvDownloadCountTitle = requireChild<AppCompatTextView>(R.id.tvDownloadCountTitle)
        val tvDownloadTitle = requireChild<AppCompatTextView>(R.id.tvDownloadTitle)
        val tvSizeCount = requireChild<AppCompatTextView>(R.id.tvSizeCount)
        val tvSizeCountTitle = requireChild<AppCompatTextView>(R.id.tvSizeCountTitle)
        requireChild<AppCompatTextView>(R.id.tvSizeTitle)
        val vAgeClick = requireChild<View>(R.id.vAgeClick)
        val vDelimiter1 = requireChild<View>(R.id.vDelimiter1)
        val vDelimiter2 = requireChild<View>(R.id.vDelimiter2)

        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return StatsViewHolder(
            binding = AdapterAppInfoBinding(
                view as ConstraintLayout,
                ivAge,
                sAge,
                sDownloads,
                tvAge,
                tvDownloadCount,
                tvDownloadCountTitle,
                tvDownloadTitle,
                tvSizeCount,
                tvSizeCountTitle,
                vAgeClick,
                vDelimiter1,
                vDelimiter2,
            ),
            onAgeClick = onAgeClick,
        )
    }
}
