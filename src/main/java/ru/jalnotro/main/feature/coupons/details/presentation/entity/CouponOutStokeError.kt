/*
 * Defines the coupon out-of-stock warning, shown with a close button and no refresh.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Shares its icon and close button with CouponBuyingError; only the title and hint resources
 * differ.
 */
object CouponOutStokeError : WarningContent(
    iconResId = R.drawable.img_refresh,
    titleResId = R.string.out_stock_coupon,
    isRefreshable = false,
    buttonText = StringValue.Res(R.string.common_close),
    hintResId = R.string.out_stock_coupon_description
)
