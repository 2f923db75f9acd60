package ru.jalnotro.network.domain.entity.dralano

import java.util.UUID

/**
 * Dralano route; the random default uuid makes separately built routes unequal.
 */
data class DralanoRoute(
    val host: String,
    val type: String,
    val method: String,
    val endpoint: String,
    val responses: List<DralanoRouteResponse>,
    val enabled: Boolean = true,
    val responseMode: String? = null,
    val uuid: String = UUID.randomUUID().toString(),
)
