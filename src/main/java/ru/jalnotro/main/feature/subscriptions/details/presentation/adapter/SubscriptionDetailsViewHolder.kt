/*
 * Binds one detail row: the title from a string resource, the value resolved against the context,
 * and the value's colour read from its category's theme attribute.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import app.binding.AdapterItemSubscriptionDetailsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class SubscriptionDetailsViewHolder(
    val binding: AdapterItemSubscriptionDetailsBinding
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type return early and leave the row unchanged.
        val detailsItem = item as? SubscriptionDetailsItem ?: return
        val data = detailsItem.data
        binding.titleText.setText(data.titleRes)
        binding.subtitleText.text = data.value.resolve(context)
        binding.subtitleText.setTextColor(getThemeAttributeValue(data.category.attrRes, context))
    }
}
