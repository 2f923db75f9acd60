package ru.jalnotro.core.domain.entity.aplus

enum class APlusPromoType {
    APLUS_PROMO_TO_SUBSCRIBE,
    APLUS_PROMO_SUBSCRIBED,
    SHOW_APLUS_DELIVERIES,
    THANK_FOR_PURCHASE,
}
