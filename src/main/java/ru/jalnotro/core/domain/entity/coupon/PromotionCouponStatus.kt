package ru.jalnotro.core.domain.entity.coupon

/** State of a promotion's coupon. */
enum class PromotionCouponStatus {
    Active,
}
