package ru.jalnotro.network.domain.entity.dralano

/**
 * One header as a key and its value, both non-null strings.
 */
data class DralanoHeader(
    val key: String,
    val value: String,
)
