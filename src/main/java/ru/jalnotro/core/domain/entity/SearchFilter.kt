package ru.jalnotro.core.domain.entity

/** Which kind of apps a search returns. */
enum class SearchFilter {
    All,
    Applications,
    Games,
}
