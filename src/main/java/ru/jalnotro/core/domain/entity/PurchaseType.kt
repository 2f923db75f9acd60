package ru.jalnotro.core.domain.entity

/** What a purchase paid for. */
enum class PurchaseType {
    Application,
    InApp,
    Subscription,
    APlus,
    CouponPromoCode,
}
