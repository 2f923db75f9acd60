package ru.jalnotro.core.domain.entity.subscription

enum class SubscriptionDataType {
    Subscription,
    APlus,
}
