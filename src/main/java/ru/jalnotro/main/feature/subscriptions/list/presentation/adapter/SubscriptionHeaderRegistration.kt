/*
 * Binds the header view type id to a factory that inflates the header layout without attaching it
 * to the parent and wraps it in SubscriptionHeaderViewHolder.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import databinding.AdapterItemSubscriptionHeaderBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSubscriptionHeaderViewHolder() {
    register(R.id.adapter_id_subscription_header) { parent, inflater ->
        SubscriptionHeaderViewHolder(
            binding = AdapterItemSubscriptionHeaderBinding.inflate(inflater, parent, false)
        )
    }
}
