/*
 * Converts coupon responses into AppCoupon models, mapping the coupon kind, the linked application
 * summary and the promotion.
 */
package app.mapper

import app.coupon.model.AppCoupon
import app.coupon.model.CouponAppInfo
import app.data.response.AppCouponResponse
import app.domain.promotion.toPromotion
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.coupon.CouponKind
import ru.jalnotro.product.data.entity.CouponKindResponse

/**
 * Preallocates the list to the input size and keeps the input order; an empty input gives an empty
 * list.
 */
fun toCouponList(list: List<AppCouponResponse>): ArrayList<AppCoupon> = ArrayList<AppCoupon>(list.size).apply { list.forEach { add(toCoupon(it)) } }

/**
 * Arguments are positional except promotion, so their order must match the AppCoupon constructor;
 * a missing kind stays null.
 */
fun toCoupon(response: AppCouponResponse): AppCoupon = AppCoupon (
        response.id,
        response.name,
        response.kind?.let{
            when (it) {
                CouponKindResponse.InGameCurrency -> CouponKind.InGameCurrency
                CouponKindResponse.Skin -> CouponKind.Skin
            }
        },
        response.iconUrl,
        response.price,
        response.isAvailable,
        response.guide,
        response.application?.let { CouponAppInfo(
            id = it.id,
            name = it.name,
            applicationType = it.type?.let { it.toApplicationType() } ?: ApplicationType.Application,
        )},
        promotion = response.promotion?.toPromotion()
)
