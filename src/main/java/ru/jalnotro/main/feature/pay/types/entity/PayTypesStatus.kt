package ru.jalnotro.main.feature.pay.types.entity

/** Whether the pay types screen is still loading or has its list. */
enum class PayTypesStatus {
    Loading,
    Complete,
}
