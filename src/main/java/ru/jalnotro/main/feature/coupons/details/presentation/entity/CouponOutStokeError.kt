package ru.jalnotro.main.feature.coupons.details.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Same layout as CouponBuyingError, but with the out-of-stock title and description.
 */
object CouponOutStokeError : WarningContent(
    icon = R.drawable.img_refresh,
    title = R.string.out_stock_coupon,
    isLogoVisible = false,
    buttonText = StringValue.Res(R.string.common_close),
    description = R.string.out_stock_coupon_description
)
