package ru.jalnotro.core.data.entity

/** The billing cycle unit of a subscription as the API names it. */
enum class SubscriptionBillingCycleResponse { DAY, WEEK, MONTH }
