/*
 * List row model for one subscription, tied to the subscription view type; its key appends the
 * subscription id, so rows with equal ids share a key.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscription.ui.SubscriptionAdapterData
import app.subscription.ui.SubscriptionItemStyle

data class SubscriptionItem(
    val data: SubscriptionAdapterData,
    val style: SubscriptionItemStyle,
) : AdapterItem(viewType = R.id.adapter_id_subscription) {
    override fun getKey(): String = super.getKey() + ":" + data.id
}
