/*
 * View holder for the extra button. Each bind sets a new click listener for the current item and
 * sets the button text, resolved against the holder's context.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.binding.ButtonBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.subscriptions.ui.CancelLabel

class SubscriptionDetailsAdditionalButtonViewHolder(
    val binding: ButtonBinding,
    val onButtonClick: (CancelLabel) -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Any other item type returns early and leaves the view unchanged.
        val data = item as? SubscriptionDetailsAdditionalButtonItem ?: return
        binding.button.setOnClickListener(SubscriptionDetailsAdditionalButtonClickListener(viewHolder = this, item = data))
        binding.button.text = data.data.resolve(context)
    }

}
