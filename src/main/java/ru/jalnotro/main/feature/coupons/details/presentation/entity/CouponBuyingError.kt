package ru.jalnotro.main.feature.coupons.details.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Purchase-failure warning. The refresh icon and "try later" title invite a retry, and the screen offers
 * no refresh.
 */
object CouponBuyingError : WarningContent(
    iconResId = R.drawable.img_refresh,
    titleResId = R.string.common_try_later,
    isRefreshable = false,
    buttonText = StringValue.Res(R.string.common_close),
    hintResId = R.string.common_try_later_coupon_description
)
