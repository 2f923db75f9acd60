package ru.jalnotro.core.domain.entity

/** Currency of a price; [code] is its ISO 4217 code. */
enum class Currency(val code: String) {
    RUB("RUB"),
}
