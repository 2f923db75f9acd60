package ru.jalnotro.core.domain.entity.coupon

/**
 * State of a promotion's coupon. [value] is the code the server answers with when the free coupon
 * is not given out (matched ignoring case).
 */
enum class PromotionCouponStatus(val value: String) {
    Active("ACTIVE"),
    PUSH_TRIGGERED("PUSH_TRIGGERED"),
    PUSH_OPENED("PUSH_OPENED"),
    EXPIRED("EXPIRED"),
    PACK_FINISHED("PACK_FINISHED"),
}
