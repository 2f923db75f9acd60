/*
 * Builds the subscription header view holder from a parent and an inflater. It inflates the header
 * layout without attaching it and looks up the icon, description, price and test-subscription
 * views. Those views and the root are wrapped in a HeaderItemBinding.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.HeaderItemBinding
import ru.jalnotro.R

/**
 * The children are checked in order, and a missing one throws a NullPointerException that names
 * its resource. The root must be a ConstraintLayout, or the cast fails.
 */
internal val SubscriptionDetailsHeaderViewHolderFactory = { parent: ViewGroup, inflater: LayoutInflater ->
    val view = inflater.inflate(R.layout.adapter_item_subscription_details_header, parent, false)
    val ivIcon = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivIcon))
    val tvDescription = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDescription))
    val tvPrice = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPrice)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvPrice))
    val tvTestSubscription = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestSubscription)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTestSubscription))
    val binding = HeaderItemBinding(
        view as ConstraintLayout,
        ivIcon,
        tvDescription,
        tvPrice,
        tvTestSubscription,
    )
    SubscriptionDetailsHeaderViewHolder(binding)
}
