/*
 * Registers the header factory under the id that header items carry, so those items reach their
 * view holder.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSubscriptionDetailsHeaderViewHolder() {
    register(R.id.adapter_id_subscription_details_header, SubscriptionDetailsHeaderViewHolderFactory)
}
