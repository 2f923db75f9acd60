package ru.jalnotro.network.domain.entity.mockoon

import java.util.UUID

/** Top-level Mockoon project. */
data class MockoonProject(
    val routes: List<MockoonRoute>,
    val uuid: String = UUID.randomUUID().toString(),
    val lastMigration: Int = 27,
    val name: String = "UserMockoonProject",
    val endpointPrefix: String = "api",
    val latency: Long = 0L,
    val port: Int = 3000,
    val hostname: String = "",
    val proxyMode: Boolean = false,
    val proxyHost: String = "",
    val proxyRemovePrefix: Boolean? = null,
    val https: Boolean? = null,
    val cors: Boolean? = null,
    val headers: List<MockoonHeader> = emptyList(),
    val proxyReqHeaders: List<MockoonHeader> = emptyList(),
    val proxyResHeaders: List<MockoonHeader> = emptyList(),
)
