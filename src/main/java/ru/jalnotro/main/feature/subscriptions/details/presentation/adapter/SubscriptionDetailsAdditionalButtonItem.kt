/*
 * Adapter item for one cancel label, keyed by the base key plus the label's string form, so labels
 * with different string forms get different keys.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscriptions.ui.CancelLabel

data class SubscriptionDetailsAdditionalButtonItem(
    val data: CancelLabel.DefaultCancelLabel,
) : AdapterItem(R.id.adapter_id_subscription_details_additional_button) {

    override fun getKey(): String = super.getKey() + ":" + data

}
