package ru.jalnotro.core.domain.entity.analytics

/** Analytics system an event is sent to. */
enum class AnalyticsFramework {
    YANDEX,
    MTS,
    FIREBASE,
    APPS_FLAYER,
    JALNOTRO,
}
