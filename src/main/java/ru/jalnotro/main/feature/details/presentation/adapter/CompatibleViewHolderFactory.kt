/*
 * Inflates adapter_item_compatible, checks that its children are present and returns a
 * CompatibleViewHolder bound through FourItemBinding. The Bundle given at construction is passed
 * to every holder this factory makes.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.FourItemBinding
import ru.jalnotro.R

/**
 * savedInstanceState is non-null here, so callers must supply a Bundle even when nothing was
 * saved.
 */
internal class CompatibleViewHolderFactory(
    private val savedInstanceState: Bundle,
) : (ViewGroup, LayoutInflater) -> CompatibleViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): CompatibleViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_compatible, parent, false)

        // Required child lookup; the first missing view aborts the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Both guidelines are checked only for presence, and neither reaches FourItemBinding.
        requireChild<Guideline>(R.id.guideEnd)
        requireChild<Guideline>(R.id.guideStart)
        val icChevron = requireChild<AppCompatImageView>(R.id.icChevron)
        val icIcon = requireChild<AppCompatImageView>(R.id.icIcon)
        val tvDesc = requireChild<AppCompatTextView>(R.id.tvDesc)
        val tvText = requireChild<AppCompatTextView>(R.id.tvText)

        // The arguments follow FourItemBinding's order: root, chevron, icon, description, text. A
        // root that is not a ConstraintLayout fails the cast.
        return CompatibleViewHolder(
            binding = FourItemBinding(view as ConstraintLayout, icChevron, icIcon, tvDesc, tvText),
            savedState = savedInstanceState,
        )
    }
}
