/*
 * Forwards a click to the coupon holder's onBuyItemClick callback with the bound item's coupon.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View

class CouponItemClickListener(private val owner: CouponViewHolder,
                              private val appItem: AppCouponItem) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.onBuyItemClick(appItem.coupon)
    }
}
