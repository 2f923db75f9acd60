/*
 * Holds one header as an immutable pair of key and value strings.
 */
package ru.jalnotro.network.domain.entity.mockoon

data class MockoonHeader(
    val key: String,
    val value: String,
)
