package ru.jalnotro.core.domain.entity

enum class ApplicationType {
    Application,
    Game,
}
