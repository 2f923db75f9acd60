package ru.jalnotro.core.domain.entity

/** Sort direction; [value] is its name in the API's order parameter. */
enum class OrderDirection(val value: String) {
    Asc("asc"),
    Desc("desc"),
}
