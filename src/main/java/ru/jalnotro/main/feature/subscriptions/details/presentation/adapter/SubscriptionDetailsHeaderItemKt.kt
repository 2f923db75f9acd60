package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.LayoutInflater
import app.binding.HeaderItemBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSubscriptionDetailsHeaderViewHolder() {
    // attachToRoot is false, so the parent only supplies layout params; attaching the row is left
    // to the list.
    register(R.id.adapter_id_subscription_details_header) { parent ->
        SubscriptionDetailsHeaderViewHolder(
            HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
