/*
 * Registers a factory for the extra-button row under the same id the matching item passes to
 * AdapterItem. The factory inflates the row, wraps it and its MaterialButton in a ButtonBinding,
 * and builds a view holder that carries the click callback.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.binding.ButtonBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import app.subscriptions.ui.CancelLabel

fun ViewHolderFactoryBuilder.registerSubscriptionDetailsAdditionalButtonViewHolder(onButtonClick: (CancelLabel) -> Unit) {
    register(R.id.adapter_id_subscription_details_additional_button) { parent, inflater ->
        val view = inflater.inflate(R.layout.adapter_item_subscription_details_additional_button, parent, false)
        // A layout without btButton fails when the holder is created, and the error names the
        // missing resource.
        val button = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, R.id.btButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btButton))
        val binding = ButtonBinding(view as ConstraintLayout, button)
        SubscriptionDetailsAdditionalButtonViewHolder(
            binding = binding,
            onButtonClick = onButtonClick,
        )
    }
}
