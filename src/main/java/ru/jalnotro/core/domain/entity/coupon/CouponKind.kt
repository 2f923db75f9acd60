package ru.jalnotro.core.domain.entity.coupon

import ru.jalnotro.core.presentation.entity.StringValue

/** What a coupon gives in its game; [title] is the name the coupon cards and details show. */
enum class CouponKind(val title: StringValue) {
    Skin(StringValue.Str("Skin")),
    InGameCurrency(StringValue.Str("In-game currency"));

    fun toStringValue(): StringValue = title
}
