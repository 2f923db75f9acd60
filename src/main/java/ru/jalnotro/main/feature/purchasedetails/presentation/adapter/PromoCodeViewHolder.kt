/*
 * View holder for coupon rows: it shows the coupon code and routes the copy icon and the
 * instruction button to the callbacks given by registerPromoCodeViewHolder.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import databinding.AdapterItemPurchaseCouponBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.core.domain.entity.CouponPromoCode

internal class PromoCodeViewHolder(
    private val binding: AdapterItemPurchaseCouponBinding,
    val onCopyCodeClick: (coupon: CouponPromoCode) -> Unit,
    val onShowInstructionClick: (coupon: CouponPromoCode) -> Unit,
) : DelegateViewHolder(binding.root) {
    override fun bind(
        item: AdapterItem,
        payloads: List<Any>?,
    ) {
        // Items of any other type are ignored, and so are the payloads. Listeners are set anew on
        // each bind, so a reused holder acts on its current coupon.
        if (item is PromoCodeItem) {
            binding.numberCoupon.text = item.coupon.code
            binding.ivCopyCoupon.setOnClickListener(PromoCodeClickListener(this, item))
            binding.btnCouponInstruction.setOnClickListener { onShowInstructionClick(item.coupon) }
        }
    }
}
