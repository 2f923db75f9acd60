/*
 * Adapter row for one page of app coupons, tagged with the coupons-page layout id that
 * CouponsPageViewHolder registers under.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.coupon.model.AppCoupon
import app.callbacks3.AdapterItem
import ru.jalnotro.R

internal class CouponsPageItem(
    val itemId: String,
    val apps: List<AppCoupon>,
) : AdapterItem(R.id.adapter_id_coupons_page) {

    /**
     * Counts as the same row when the other item is a coupons page with the same itemId, even if
     * its apps differ.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is CouponsPageItem && itemId == newItem.itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsPageItem) return false

        if (itemId != other.itemId) return false
        if (apps != other.apps) return false

        return true
    }

    /**
     * Combines itemId and apps with the usual 31 multiplier, matching the two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + apps.hashCode()
        return result
    }

    override fun toString(): String =
        "CouponsPageItem(itemId=$itemId, apps=$apps)"
}
