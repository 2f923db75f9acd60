/*
 * Registers the coupons page holder factory under its adapter id and passes it a bundle and the
 * buy, item and see-all callbacks.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import app.coupon.model.AppCoupon
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerCouponsHorizontalPageViewHolder(
    bundle: Bundle,
    onBuyItemClick: (AppCoupon) -> Unit,
    onItemClick: (AppCoupon) -> Unit,
    onSeeAllClick: () -> Unit
) {
    // The column count is fixed at 3 here, so callers cannot change it through this function.
    register(
        R.id.adapter_id_coupons_horizontal_page,
        CouponsHorizontalPageViewHolderFactory(
            bundle, onBuyItemClick, onItemClick, onSeeAllClick, columnCount = 3
        )
    )
}
