package ru.jalnotro.core

/** Run-wide switches of the app. */
object AppConfig {
    /** When set, the onboarding and first sign-in screens are not shown at start. */
    @JvmField
    var skipStartScreens: Boolean = false
}
