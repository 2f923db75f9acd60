/*
 * Parcelable bundle of inputs for a coupon promotion: the promotion extra, coupon and app
 * identifiers, app name and an optional finish date.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

import ru.jalnotro.core.domain.entity.coupon.PromotionExtra

@Parcelize
data class CouponPromotionArguments(
    val extra: PromotionExtra,
    val couponId: String,
    val appName: String,
    val appId: String,
    val finishedAt: Date?
) : Parcelable
