/*
 * Models the description variants of a coupon promotion, each subtype fixing its StringValue when
 * built: plain resources for the expired and given cases, and format resources filled with caller
 * strings for the others.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

sealed class CouponPromotionDescription(val text: StringValue) : Parcelable {

    /**
     * appName is the only format argument of the downloading description.
     */
    @Parcelize
    data class CouponForDownloading(val appName: String) : CouponPromotionDescription(
        StringValue.Combo(
            params = arrayOf(appName),
            formatResId = R.string.coupon_for_downloading_description,
        )
    )

    @Parcelize
    data object CouponExpired : CouponPromotionDescription(
        StringValue.Res(R.string.coupon_expired_description)
    )

    @Parcelize
    data object CouponGiven : CouponPromotionDescription(
        StringValue.Res(R.string.coupon_for_downloading_description_given)
    )

    /**
     * Both values arrive as ready strings and go in as date then minutes, so the resource's
     * placeholders must follow that order.
     */
    @Parcelize
    data class PromoExpired(val date: String, val minutes: String) : CouponPromotionDescription(
        StringValue.Combo(
            params = arrayOf(date, minutes),
            formatResId = R.string.promo_expired_description,
        )
    )
}
