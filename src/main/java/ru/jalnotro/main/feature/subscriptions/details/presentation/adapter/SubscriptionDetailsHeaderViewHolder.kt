/*
 * Fills the header row from a header item's data: the icon, a formatted price line, the title with
 * its billing period, and a marker shown only for test subscriptions.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.View
import app.binding.HeaderItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.formatPeriod

class SubscriptionDetailsHeaderViewHolder(
    val binding: HeaderItemBinding
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Any other item type returns early and leaves the views unchanged.
        val headerItem = item as? SubscriptionDetailsHeaderItem ?: return
        val data = headerItem.data
        data.iconUrl?.loadInto(binding.icon)
        binding.subtitleText.text = context.getString(
            R.string.common_price,
            data.price.formatPrice(),
            data.currency,
        )
        // The title is the name plus the period in parentheses: name "Music" with a formatted
        // period "month" gives "Music (month)".
        binding.titleText.text = listOf(
            data.name,
            "(${data.billingCycle.formatPeriod(context)})",
        ).joinToString(separator = " ")
        // GONE rather than INVISIBLE, so a hidden marker takes no space.
        binding.valueText.visibility = if (data.isTest) View.VISIBLE else View.GONE
    }
}
