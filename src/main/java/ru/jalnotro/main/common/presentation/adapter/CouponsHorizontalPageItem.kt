/*
 * A list item that holds one horizontal page of app coupons.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.coupon.model.AppCoupon
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class CouponsHorizontalPageItem(
    val page: List<AppCoupon>
) : AdapterItem(R.id.adapter_id_coupons_horizontal_page) {

    /**
     * Two pages are the same item only when their coupon lists are equal, so any change in the
     * coupons makes a different item.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is CouponsHorizontalPageItem && newItem.page == page
    }

}
