/*
 * Draws a header row by setting the subtitle text from the item's resource id, then applying the
 * item's background and theme text colour.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import androidx.core.view.ViewCompat
import databinding.AdapterItemSubscriptionHeaderBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class SubscriptionHeaderViewHolder(
    private val binding: AdapterItemSubscriptionHeaderBinding,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are ignored.
        val headerItem = item as? SubscriptionHeaderItem ?: return
        binding.subtitle.setText(headerItem.data.textResId)
        val style = headerItem.style
        // Zero means no background; clearing it stops a recycled view keeping the previous
        // header's drawable.
        if (style.backgroundResId != 0) {
            binding.subtitle.setBackgroundResource(style.backgroundResId)
        } else {
            ViewCompat.setBackground(binding.subtitle, null)
        }
        binding.subtitle.setTextColor(context.getThemeAttributeValue(style.textColorAttr))
    }

}
