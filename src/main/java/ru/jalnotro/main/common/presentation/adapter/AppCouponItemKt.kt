package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import binding.CouponItemBinding
import app.coupon.model.AppCoupon
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerAppCouponViewHolder(
        onBuyItemClick: (AppCoupon) -> Unit,
        onItemClick: (AppCoupon) -> Unit
) {
    // The view id must match AppCouponItem's itemId; both lambdas are passed by position, so
    // swapping them changes which one fires.
    register(viewId = R.id.adapter_id_coupon,
            factory = { parent ->
                CouponViewHolder(
                        CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onBuyItemClick,
                        onItemClick
                )
            }
    )
}
