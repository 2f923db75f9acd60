/*
 * Defines a closed set of coupon promotion actions, each a parcelable singleton whose label is a
 * fixed string resource.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Subclasses pass their own label here, so callers cannot change an action's text.
 */
sealed class CouponPromotionAction(val label: StringValue) : Parcelable {

    @Parcelize
    data object MyPurchase : CouponPromotionAction(StringValue.Res(R.string.my_purchases))

    @Parcelize
    data object Close : CouponPromotionAction(StringValue.Res(R.string.common_understand))
}
