package ru.jalnotro.purchase.data.entity

enum class OrderStatusResponse { Created, Completed, Refunded, Error }
