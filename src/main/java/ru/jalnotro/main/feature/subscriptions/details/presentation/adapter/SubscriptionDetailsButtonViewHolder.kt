/*
 * View holder for a row with two action buttons and a description. A Cancel message uses the first
 * button and any other message uses the second, and only the chosen button is shown.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import app.binding.ItemActionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.subscriptions.ui.SubscriptionMessage

class SubscriptionDetailsButtonViewHolder(
    val binding: ItemActionBinding,
    val onButtonClick: (SubscriptionMessage) -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val data = item as? SubscriptionDetailsButtonItem ?: return
        val buttonView: MaterialButton = when (data.data) {
            is SubscriptionMessage.Cancel -> binding.firstButton
            else -> binding.secondButton
        }
        // Setting the listener on every bind replaces any listener left on this button by an
        // earlier item.
        buttonView.setOnClickListener(SubscriptionDetailsButtonClickListener(viewHolder = this, item = data))
        buttonView.text = data.data.resolveTitle(context)
        binding.firstButton.isVisible = data.data is SubscriptionMessage.Cancel
        binding.secondButton.isVisible = data.data !is SubscriptionMessage.Cancel
        binding.label.text = data.data.resolveMessage(context)
        // The description is hidden when the resolved message is null, empty or only whitespace.
        binding.label.isVisible = !binding.label.text.isNullOrBlank()
    }

}
