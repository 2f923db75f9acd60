package ru.jalnotro.core.domain.entity.search

/** Collection shown on the search screen before a query. */
enum class SearchCollectionType {
    NONE,
    POPULAR,
    RELATED,
    TOP_FREE,
    RANDOM_AI,
}
