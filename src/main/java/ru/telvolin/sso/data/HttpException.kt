package ru.telvolin.sso.data

/**
 * Referer and headers are nullable, so handlers must allow for their absence.
 */
open class HttpException(
    message: String,
    /**
     * URL, с которого произошёл переход на текущий URL с ошибкой
     */
    val referer: String?,
    val headers: String?,
) : Exception(message)
