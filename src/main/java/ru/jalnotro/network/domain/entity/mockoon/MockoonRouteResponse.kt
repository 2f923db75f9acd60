/*
 * Holds one mock route response, pairing the request body and headers it matches with the reply's
 * body, status, headers and latency, plus defaults for the remaining settings.
 */
package ru.jalnotro.network.domain.entity.mockoon

import java.util.UUID

/**
 * Default bodyType for any response built without one.
 */
private const val BODY_INLINE = "INLINE"

/**
 * Default rulesOperator for any response built without one.
 */
private const val RULES_OPERATOR = "OR"

/**
 * Each construction without a uuid gets a fresh random one, while copy() passes the existing value
 * and keeps the same uuid.
 */
data class MockoonRouteResponse(
    val requestBody: String,
    val requestHeaders: List<MockoonHeader>,
    val body: String,
    val latency: Int,
    val statusCode: Int,
    val headers: List<MockoonHeader>,
    val bodyType: String = BODY_INLINE,
    val rulesOperator: String = RULES_OPERATOR,
    val filePath: String = "",
    val databucketID: String = "",
    val sendFileAsBody: Boolean = false,
    val rules: List<String> = emptyList(),
    val disableTemplating: Boolean = false,
    val fallbackTo404: Boolean = false,
    val default: Boolean = false,
    val uuid: String = UUID.randomUUID().toString()
)
