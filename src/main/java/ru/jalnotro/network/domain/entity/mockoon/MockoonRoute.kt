/*
 * Holds one mock route with its responses, as listed in a project's routes.
 */
package ru.jalnotro.network.domain.entity.mockoon

import java.util.UUID

/**
 * Unless given, each route gets a fresh random UUID and starts enabled.
 */
data class MockoonRoute(
    val host: String,
    val type: String,
    val method: String,
    val endpoint: String,
    val responses: List<MockoonRouteResponse>,
    val enabled: Boolean = true,
    val responseMode: String? = null,
    val uuid: String = UUID.randomUUID().toString(),
)
