/*
 * Carries a cookie-matching maId, which defaults to null when not supplied.
 */
package ru.telvolin.analytics.sdk

internal data class CookieMatchingResponse(
    val maId: String? = null
)
