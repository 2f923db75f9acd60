package ru.telvolin.analytics.sdk

/**
 * Для сохранения настроечных данных
 *
 */
data class Preference(
    val id: Long = 0L,
    val installId: String? = null,
    val appSetId: String? = null,
    val cookieMatchingMaId: String? = null
)
