package ru.jalnotro.core.data.entity

/** Where an order is made: the store's own API or the payment SDK API of a bound app. */
enum class OrderSource { Store, Sdk }
