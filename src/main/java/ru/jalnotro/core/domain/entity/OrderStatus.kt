package ru.jalnotro.core.domain.entity

/** State of a purchase order. */
enum class OrderStatus {
    Created,
    Completed,
    Refunded,
    Error,
    Unknown,
}
