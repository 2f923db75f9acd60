/*
 * Registers the detail-row factory under the id that detail items carry, so those items reach
 * their holder.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSubscriptionDetailsViewHolder() {
    register(R.id.adapter_id_subscription_details_item, SubscriptionDetailsViewHolderFactory)
}
