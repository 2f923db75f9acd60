/*
 * Adapter item for one subscription message, keyed by the base key plus the message's string form.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscriptions.ui.SubscriptionMessage

data class SubscriptionDetailsButtonItem(val data: SubscriptionMessage) : AdapterItem(R.id.adapter_id_subscription_details_button) {

    override fun getKey(): String = super.getKey() + ":" + data

}
