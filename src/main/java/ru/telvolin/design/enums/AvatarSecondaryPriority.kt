package ru.telvolin.design.enums

/**
 * Selects which secondary information an avatar shows first.
 */
enum class AvatarSecondaryPriority {
    /**
     * Приоритет второстепенной информации отдается полу
     */
    GENDER,

    /**
     * Приоритет второстепенной информации отдается Text
     */

    TEXT
}
