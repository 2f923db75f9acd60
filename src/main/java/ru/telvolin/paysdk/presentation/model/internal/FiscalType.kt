package ru.telvolin.paysdk.presentation.model.internal

/**
 * Канал доставки чека; метрики читают константы по порядку (email, phone, none).
 */
enum class FiscalType {
    EMAIL,
    PHONE,
    NONE
}
