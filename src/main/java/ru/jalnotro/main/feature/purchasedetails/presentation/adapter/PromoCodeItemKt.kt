/*
 * Registers the coupon row under adapter_id_page_promo, the same id PromoCodeItem carries, so
 * those items get a PromoCodeViewHolder wired to the two coupon callbacks.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import databinding.AdapterItemPurchaseCouponBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CouponPromoCode

fun ViewHolderFactoryBuilder.registerPromoCodeViewHolder(
    onCopyCodeClick: (CouponPromoCode) -> Unit,
    onShowInstructionClick: (CouponPromoCode) -> Unit,
) {
    register(
        R.id.adapter_id_page_promo,
        { parent, inflater ->
            val binding = AdapterItemPurchaseCouponBinding.inflate(
                inflater,
                parent,
                false,
            )
            PromoCodeViewHolder(
                binding,
                onCopyCodeClick,
                onShowInstructionClick,
            )
        }
    )
}
