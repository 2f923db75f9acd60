/*
 * Adapter item for one detail row. Its key appends the row's title resource to the base key, so
 * rows of the same type stay distinct.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscriptions.ui.SubscriptionItem

data class SubscriptionDetailsItem(
    val data: SubscriptionItem
) : AdapterItem(R.id.adapter_id_subscription_details_item) {

    override fun getKey(): String = "${super.getKey()}:${data.titleRes}"
}
