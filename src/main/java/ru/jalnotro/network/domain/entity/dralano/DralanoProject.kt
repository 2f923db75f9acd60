package ru.jalnotro.network.domain.entity.dralano

import java.util.UUID

/** Top-level Dralano project. */
data class DralanoProject(
    val routes: List<DralanoRoute>,
    val uuid: String = UUID.randomUUID().toString(),
    val lastMigration: Int = 27,
    val name: String = "UserDralanoProject",
    val endpointPrefix: String = "api",
    val latency: Long = 0L,
    val port: Int = 3000,
    val hostname: String = "",
    val proxyMode: Boolean = false,
    val proxyHost: String = "",
    val proxyRemovePrefix: Boolean? = null,
    val https: Boolean? = null,
    val cors: Boolean? = null,
    val headers: List<DralanoHeader> = emptyList(),
    val proxyReqHeaders: List<DralanoHeader> = emptyList(),
    val proxyResHeaders: List<DralanoHeader> = emptyList(),
)
