/*
 * Adapter item for one coupon under the coupon view type; two items count as the same row when
 * their coupon ids match.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.coupon.model.AppCoupon
import app.callbacks3.AdapterItem
import ru.jalnotro.R

/**
 * Adapter item for Coupon
 */
data class AppCouponItem(val coupon: AppCoupon) : AdapterItem(R.id.adapter_id_coupon) {
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is AppCouponItem && newItem.coupon.id == coupon.id
    }
}
