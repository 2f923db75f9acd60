package ru.jalnotro.main.feature.coupons.details.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Purchase-failure warning. The refresh icon and "try later" title invite a retry, and the logo
 * stays hidden.
 */
object CouponBuyingError : WarningContent(
    icon = R.drawable.img_refresh,
    title = R.string.common_try_later,
    isLogoVisible = false,
    buttonText = StringValue.Res(R.string.common_close),
    description = R.string.common_try_later_coupon_description
)
