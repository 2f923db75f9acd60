/*
 * List item holding one coupon, tagged with the adapter_id_page_promo view type that
 * registerPromoCodeViewHolder registers.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CouponPromoCode

internal data class PromoCodeItem(
    val coupon: CouponPromoCode,
) : AdapterItem(R.id.adapter_id_page_promo)
