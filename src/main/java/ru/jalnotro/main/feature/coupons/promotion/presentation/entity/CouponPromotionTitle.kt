/*
 * Holds the two title variants of a coupon promotion, each a parcelable singleton tied to one
 * string resource.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Being sealed, a when over titles can cover every case without an else branch.
 */
sealed class CouponPromotionTitle(val label: StringValue) : Parcelable {

    @Parcelize
    data object CouponForDownloading : CouponPromotionTitle(StringValue.Res(R.string.coupon_for_downloading))

    @Parcelize
    data object PromoExpired : CouponPromotionTitle(StringValue.Res(R.string.promo_expired))
}
