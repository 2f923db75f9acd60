package ru.telvolin.analytics.sdk

/**
 * Упакованные данные вместе с идентификаторами
 */
internal data class Request(
    val bytes: ByteArray,
    val ids: List<Long>
)
