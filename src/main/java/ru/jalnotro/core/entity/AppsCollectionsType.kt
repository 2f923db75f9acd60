package ru.jalnotro.core.entity

/** Kind of apps collection; [value] is its name in deeplinks and API requests. */
enum class AppsCollectionsType(val value: String) {
    DefaultAppsCollection("default"),
    DeveloperAppsCollection("developer"),
}
