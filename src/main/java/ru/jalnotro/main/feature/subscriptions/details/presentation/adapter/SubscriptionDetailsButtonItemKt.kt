/*
 * Registers a factory for the action row under the id the matching item passes to AdapterItem. The
 * factory inflates the layout and checks each required child. It wraps the cancel, pay and
 * description views with the root in an ItemActionBinding, then builds a view holder that carries
 * the click callback.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.binding.ItemActionBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import app.subscriptions.ui.SubscriptionMessage

fun ViewHolderFactoryBuilder.registerSubscriptionDetailsButtonViewHolder(onButtonClick: (SubscriptionMessage) -> Unit) {
    register(R.id.adapter_id_subscription_details_button) { parent, inflater ->
        val view = inflater.inflate(R.layout.adapter_item_subscription_details_button, parent, false)
        // The barrier is looked up only so the factory fails early when the layout lacks it. It is
        // not kept in the binding.
        androidx.viewbinding.ViewBindings.findChildViewById<Barrier>(view, R.id.bButtons)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bButtons))
        // Each lookup throws a NullPointerException that names the missing resource, so the first
        // absent view stops creation.
        val btCancel = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, R.id.btCancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btCancel))
        val btPay = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, R.id.btPay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btPay))
        val tvDescription = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDescription))
        val binding = ItemActionBinding(view as ConstraintLayout, btCancel, btPay, tvDescription)
        // Every holder built here receives the same onButtonClick passed at registration.
        SubscriptionDetailsButtonViewHolder(
            binding = binding,
            onButtonClick = onButtonClick,
        )
    }
}
