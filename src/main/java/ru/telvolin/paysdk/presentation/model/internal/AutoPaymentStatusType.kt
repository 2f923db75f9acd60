package ru.telvolin.paysdk.presentation.model.internal

/**
 * Состояние регистрации автоплатежа; экран результата читает константы по порядку.
 */
enum class AutoPaymentStatusType {
    REGISTER_SUCCESS,
    REGISTER_ERROR,
    OTP_CONFIRM
}
