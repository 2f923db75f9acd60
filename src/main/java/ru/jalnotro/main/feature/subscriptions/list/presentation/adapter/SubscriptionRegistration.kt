/*
 * Binds the subscription view type id to a factory that inflates the row layout without attaching
 * it and passes the caller's click callback into each SubscriptionItemViewHolder it creates.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import databinding.AdapterItemSubscriptionBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSubscriptionViewHolder(onItemClick: (String) -> Unit) {
    register(R.id.adapter_id_subscription) { parent, inflater ->
        SubscriptionItemViewHolder(
            binding = AdapterItemSubscriptionBinding.inflate(inflater, parent, false),
            onItemClick = onItemClick,
        )
    }
}
