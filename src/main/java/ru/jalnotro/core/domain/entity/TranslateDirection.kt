package ru.jalnotro.core.domain.entity

/**
 * The alphabet that a text is transliterated into.
 */
enum class TranslateDirection {
    Cyrillic,
}
