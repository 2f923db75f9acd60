/*
 * Builds summary rows. It inflates the summary layout unattached and fetches the action button,
 * badge and text views. It wraps them in ButtonTextsBinding and passes that, with the click
 * callback, to MyAppsSummaryViewHolder.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.binding.ButtonTextsBinding
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

/**
 * Implements the (ViewGroup, LayoutInflater) function type, so an instance can stand in for a
 * factory lambda of that shape.
 */
class MyAppsSummaryViewHolderFactory(private val onItemClick: () -> Unit):
        (ViewGroup, LayoutInflater) -> MyAppsSummaryViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): MyAppsSummaryViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_my_apps_summary, parent, false)
        // Fails binding on the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val bAction = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bAction) ?: missingView(R.id.bAction)
        val tvBadge = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBadge) ?: missingView(R.id.tvBadge)
        val tvText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvText) ?: missingView(R.id.tvText)
        // A root other than ConstraintLayout throws ClassCastException.
        return MyAppsSummaryViewHolder(ButtonTextsBinding(view as ConstraintLayout, bAction, tvBadge, tvText), onItemClick)
    }
}
