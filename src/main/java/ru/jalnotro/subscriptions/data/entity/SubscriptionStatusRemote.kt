package ru.jalnotro.subscriptions.data.entity

enum class SubscriptionStatusRemote { ACTIVE, CANCELLED, DISABLED, SUSPENDED }
