/*
 * Header row model holding a status text and style; its view type matches the header registration,
 * and its key appends the text resource id.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.subscription.ui.SubscriptionStatus2
import app.subscription.ui.SubscriptionIssueStyle

data class SubscriptionHeaderItem(
    val data: SubscriptionStatus2,
    val style: SubscriptionIssueStyle,
) : AdapterItem(viewType = R.id.adapter_id_subscription_header) {
    override fun getKey(): String = super.getKey() + ":" + data.textResId
}
