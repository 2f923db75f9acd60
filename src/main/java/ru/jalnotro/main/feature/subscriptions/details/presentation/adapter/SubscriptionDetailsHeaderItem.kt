/*
 * Wraps header data in an adapter item whose id selects the view holder that draws it.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscriptions.ui.SubscriptionDetailsHeaderAdapterData

data class SubscriptionDetailsHeaderItem(
    val data: SubscriptionDetailsHeaderAdapterData
) : AdapterItem(R.id.adapter_id_subscription_details_header)
