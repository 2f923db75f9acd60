package ru.jalnotro.core.domain.entity

/** Outcome of an install: done by the store, or handed over to the system installer. */
enum class InstallResult {
    Success,
    Handled,
}
