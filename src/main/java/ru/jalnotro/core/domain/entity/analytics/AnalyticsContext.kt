package ru.jalnotro.core.domain.entity.analytics

/** The product a screen shows and where the user came from, for analytics. */
data class AnalyticsContext(
    val productId: String,
    val productName: String,
    val source: String?,
)
