package ru.telvolin.paysdk.presentation.pay.model

/**
 * How a cashback charge is given: a fixed amount, a percentage, or neither
 * (CashBackUseCaseImpl picks AMOUNT when the charging has an amount, else PERCENTAGE when it has a
 * percentage).
 */
enum class ChargingType {
    AMOUNT,
    PERCENTAGE,
    NONE
}
