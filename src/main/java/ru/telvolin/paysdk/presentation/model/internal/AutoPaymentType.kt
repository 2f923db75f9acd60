package ru.telvolin.paysdk.presentation.model.internal

/**
 * Вид автоплатежа: по порогу баланса или по расписанию.
 */
enum class AutoPaymentType {
    BALANCE,
    SCHEDULE
}
