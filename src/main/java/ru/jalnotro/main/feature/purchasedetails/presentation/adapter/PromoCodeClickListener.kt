/*
 * Click listener that passes the bound item's coupon to the holder's onCopyCodeClick and ignores
 * the clicked view.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.View

internal class PromoCodeClickListener(
    private val holder: PromoCodeViewHolder,
    private val item: PromoCodeItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onCopyCodeClick(item.coupon)
    }
}
