/*
 * Fills one subscription row from a SubscriptionItem: the icon, the app name, a one-line name and
 * price summary, a date line that depends on status, and a test marker. The item's style sets the
 * background, the date colour and the bottom padding. Taps report the subscription id through
 * onItemClick, which the registration supplies.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.adapter

import androidx.core.view.isVisible
import databinding.AdapterItemSubscriptionBinding
import ru.jalnotro.views.utils.extensions.formatDate
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.formatPeriod
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.getThemeResourceId

class SubscriptionItemViewHolder(
    private val binding: AdapterItemSubscriptionBinding,
    private val onItemClick: (id: String) -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val subscriptionItem = item as? SubscriptionItem ?: return
        // Set on every bind so a recycled row reports the id of the item it now shows.
        binding.root.setOnClickListener { onItemClick(subscriptionItem.data.id) }
        val data = subscriptionItem.data
        val iconUrl = data.iconUrl
        if (iconUrl != null) {
            iconUrl.loadInto(binding.icIcon)
        } else {
            // Cleared so a recycled row does not keep the previous icon.
            binding.icIcon.setImageDrawable(null)
        }
        val appName = data.appName.resolve(context)
        binding.tvAppName.text = appName
        val price = data.price
        val billingCycle = data.cycle.formatPeriod(context)
        val cycleText = "($billingCycle)"
        val formattedPrice = price.formatPrice()
        val currency = data.currency
        // listOfNotNull drops a missing name or currency; with name Pro, cycle month, price 299
        // and currency RUB the text is Pro (month) 299 RUB.
        val value = listOfNotNull(data.subscriptionName, cycleText, formattedPrice, currency).joinToString(separator = " ")
        binding.tvSubscriptionName.text = value
        // Suspended hides the date line; for any status other than Active, Cancelled or Disabled
        // the text below stays as an earlier bind left it.
        binding.tvSubscriptionDate.isVisible = data.status != SubscriptionStatus.Suspended
        val status = data.status
        val paymentDate = data.paymentDate
        if (status == SubscriptionStatus.Active) {
            // A missing payment date goes into the string as empty text.
            val autorenew = context.getString(R.string.text_autorenew, paymentDate?.formatDate().orEmpty())
            binding.tvSubscriptionDate.text = autorenew
        } else if (status == SubscriptionStatus.Cancelled) {
            val expires = context.getString(R.string.text_subscription_date_expires, paymentDate?.formatDate().orEmpty())
            binding.tvSubscriptionDate.text = expires
        } else if (status == SubscriptionStatus.Disabled) {
            val expired = context.getString(R.string.text_subscription_date_expired, paymentDate?.formatDate().orEmpty())
            binding.tvSubscriptionDate.text = expired
        }
        val style = subscriptionItem.style
        val backgroundResId = style.backgroundResId
        // A zero background id falls back to the theme's selectable background.
        binding.root.setBackgroundResource(backgroundResId.takeIf { it != 0 } ?: context.getThemeResourceId(android.R.attr.selectableItemBackground))
        binding.tvSubscriptionDate.setTextColor(context.getThemeAttributeValue(style.textColorAttr))
        val dimensionPixelSize = context.resources.getDimensionPixelSize(style.paddingResId)
        // Only the bottom padding comes from the style; the other sides keep the layout's values.
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, dimensionPixelSize)
        binding.tvTestSubscription.isVisible = data.isTest
    }
}
