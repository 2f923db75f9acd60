/*
 * Binds a coupon item to its card: logo, name, a buy button showing the effective price, an
 * out-of-stock button, a struck-through regular price when there is a promotion, and a guide text
 * from the coupon kind. Taps on the card and on the buy button go to separate callbacks.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.core.view.isVisible
import app.binding.CouponBinding
import app.coupon.model.AppCoupon
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import java.math.BigDecimal
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.loadImage
import ru.jalnotro.views.utils.extensions.setStrikeThrough
import app.util.isTrue

class CouponViewHolder(
    private val binding: CouponBinding,
    private val onBuyItemClick: (AppCoupon) -> Unit,
    private val onItemClick: (AppCoupon) -> Unit
) : DelegateViewHolder(binding.root) {
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are skipped, and the previous binding stays on screen.
        val couponItem = (item as? AppCouponItem) ?: return
        val coupon = couponItem.coupon
        val promotion = coupon.promotion
        val regularPrice = coupon.price
        // The promotion price wins over the regular one
        val currentPrice = (promotion?.discountPrice ?: regularPrice) ?: BigDecimal.ZERO
        binding.ivCouponLogo.loadImage(coupon.icon)
        binding.tvCouponName.text = coupon.name
        binding.btnBuyCoupon.text = context.getString(R.string.common_price, currentPrice.formatPrice(), coupon.currency)
        val isAvailable = coupon.isAvailable
        // Both buttons are driven by the same isTrue() result, so only one of them is shown.
        binding.btnBuyCoupon.isVisible = isAvailable.isTrue()
        binding.btnCouponOutStock.isVisible = isAvailable.isTrue().not()
        // The old price shows only for an available coupon with a promotion, but its text is set
        // even when it is hidden.
        binding.tvDescriptionText.isVisible = promotion != null && isAvailable.isTrue()
        binding.tvDescriptionText.text = context.getString(R.string.common_price, regularPrice.formatPrice(), coupon.currency)
        binding.tvDescriptionText.setStrikeThrough(promotion != null)
        itemView.setOnClickListener { onItemClick(coupon) }
        binding.btnBuyCoupon.setOnClickListener { onBuyItemClick(coupon) }
        // A null kind clears the guide instead of leaving the text from a recycled row.
        binding.tvGuide.text = coupon.kind?.toStringValue()?.resolve(context) ?: ""
    }
}
