package ru.jalnotro.core.data.entity

/**
 * What an order buys. The order matters: ordinals 2 and 3 are read as the subscription kinds.
 * [remoteName] is the type sent in an order request, named as the order's item keys in the
 * purchase response.
 */
enum class OrderType(private val remoteName: String) {
    Application("application"),
    InApp("in_app"),
    Subscription("subscription"),
    APlus("aplus_plan"),
    CouponPromoCode("coupon_promo_code"),
    DevelopmentSubscription("development_subscription");

    fun toRemoteName(): String = remoteName
}
