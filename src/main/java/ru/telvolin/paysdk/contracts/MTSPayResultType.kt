package ru.telvolin.paysdk.contracts

/**
 * Тип результата сессии оплаты.
 */
enum class MTSPayResultType {
    /**
     * Enum constants serialize by name, so renaming one breaks deserializing stored results.
     */
    PAY_SUCCESS,
    PAY_ERROR,
    PAY_USER_CANCEL,
    PAY_MINI_WIDGET_ACTION
}
