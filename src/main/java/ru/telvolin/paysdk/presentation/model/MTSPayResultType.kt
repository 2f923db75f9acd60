package ru.telvolin.paysdk.presentation.model

/**
 * Тип результата сессии оплаты.
 */
enum class MTSPayResultType {
    /**
     * Enum constants serialize by name, so renaming one breaks deserializing stored results.
     */
    PAY_SUCCESS,
    PAY_ERROR,
    PAY_USER_CANCEL
}
