/*
 * Fills one purchase row from a PurchaseItem: the title and icon, the formatted price with
 * currency, a source label chosen by purchase type, and a test marker. Test purchases also get a
 * tertiary price colour instead of the primary one. Each bind installs a new PurchaseClickListener
 * for the current purchase, so a reused row reports the purchase it was last bound to.
 */
package ru.jalnotro.main.feature.purchases.presentation.adapter

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import app.binding.FourTextBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.loadAppIcon
import ru.jalnotro.views.utils.extensions.loadImage

internal class PurchaseViewHolder(
    val binding: FourTextBinding,
    val onPurchaseClick: (UserPurchase) -> Unit
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items that are not a PurchaseItem return early, and the row keeps whatever content it
        // had before.
        val purchase = (item as? PurchaseItem)?.purchase ?: return

        // A+ purchases always show a fixed title and bundled icon instead of the purchase's name
        // and iconUrl.
        when (purchase.purchaseType) {
            PurchaseType.APlus -> {
                binding.first.setText(R.string.common_title_aplus)
                binding.icon.loadAppIcon(R.drawable.ic_jalnotro_icon)
            }
            else -> {
                // A null name shows an empty title, so text from an earlier bind is not left in
                // place.
                binding.first.setText(purchase.name.orEmpty())
                binding.icon.loadImage(purchase.iconUrl)
            }
        }
        // The price goes through formatPrice first, and then it fills the common_price format
        // together with the currency.
        binding.second.setText(context.getString(R.string.common_price, purchase.price.formatPrice(), purchase.currency))
        // This when has no else, so a new PurchaseType will not compile until it is mapped here.
        // A+ uses the subscription label.
        binding.third.setText(when (purchase.purchaseType) {
            PurchaseType.Application -> R.string.purchase_source_application
            PurchaseType.InApp -> R.string.purchase_source_in_app
            PurchaseType.Subscription -> R.string.purchase_source_subscription
            PurchaseType.CouponPromoCode -> R.string.coupon
            PurchaseType.APlus -> R.string.purchase_source_subscription
        })

        // Visibility is set in both directions, so a reused row from a test purchase does not keep
        // the label.
        binding.fourth.isVisible = purchase.isTest

        // The colour is resolved from a theme attribute on every bind and is set for both cases,
        // for the same reuse reason.
        binding.second.setTextColor(getThemeAttributeValue(
            if (purchase.isTest) R.attr.textColorTertiary else R.attr.textColorPrimary, context).let(ColorStateList::valueOf))

        // This replaces the listener from any earlier bind of this row.
        binding.root.setOnClickListener(PurchaseClickListener(this, purchase))
    }
}
