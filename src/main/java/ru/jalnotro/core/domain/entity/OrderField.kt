package ru.jalnotro.core.domain.entity

/** Field a catalog is sorted by; [value] is its name in the API's order parameter. */
enum class OrderField(val value: String) {
    PublishedAt("publishedAt"),
    InstallCount("installCount"),
    PriceAt("price"),
}
