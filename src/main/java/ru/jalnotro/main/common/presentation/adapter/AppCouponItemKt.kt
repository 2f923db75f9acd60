/*
 * Registers the coupon holder under the coupon view type; the factory inflates a CouponBinding for
 * each new holder and passes both coupon callbacks through.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import app.binding.CouponBinding
import app.coupon.model.AppCoupon
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerAppCouponViewHolder(
        onBuyItemClick: (AppCoupon) -> Unit,
        onItemClick: (AppCoupon) -> Unit
) {
    // The view is inflated with attachToParent false because the list attaches it itself.
    register(viewType = R.id.adapter_id_coupon,
            factory = { parent ->
                CouponViewHolder(
                        CouponBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onBuyItemClick,
                        onItemClick
                )
            }
    )
}
