/*
 * Creates the view holder for a detail row with a title and a value. It inflates the layout
 * unattached, requires both text views, and binds them together with the ConstraintLayout root.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AdapterItemSubscriptionDetailsBinding
import ru.jalnotro.R

/**
 * Passing false for attachToRoot uses the parent only for layout parameters, so the view is not
 * added to it here.
 */
internal val SubscriptionDetailsViewHolderFactory = { parent: ViewGroup, inflater: LayoutInflater ->
    val view = inflater.inflate(R.layout.adapter_item_subscription_details, parent, false)
    val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
    val tvValue = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvValue)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvValue))
    val binding = AdapterItemSubscriptionDetailsBinding(view as ConstraintLayout, tvTitle, tvValue)
    SubscriptionDetailsViewHolder(binding)
}
