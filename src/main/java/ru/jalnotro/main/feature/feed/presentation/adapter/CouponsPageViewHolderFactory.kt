/*
 * Creates coupon page holders by inflating AppsCollectionBinding into the parent and passing it,
 * with the buy and item click callbacks that each take an AppCoupon, to CouponsPageViewHolder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AppsCollectionBinding
import app.coupon.model.AppCoupon
import app.callbacks3.DelegateViewHolder

class CouponsPageViewHolderFactory(private val onBuyItemClick: (AppCoupon) -> Unit, private val onItemClick: (AppCoupon) -> Unit) : Function2<ViewGroup, LayoutInflater, DelegateViewHolder> {
    override fun invoke(parent: ViewGroup, layoutInflater: LayoutInflater): DelegateViewHolder {
        return CouponsPageViewHolder(
            AppsCollectionBinding.inflate(layoutInflater, parent),
            onBuyItemClick,
            onItemClick
        )
    }
}
