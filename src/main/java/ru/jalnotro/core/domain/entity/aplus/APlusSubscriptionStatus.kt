package ru.jalnotro.core.domain.entity.aplus

enum class APlusSubscriptionStatus {
    NOT_SUBSCRIBED,
    SUBSCRIBED,
    SUSPENDED,
}
