package ru.telvolin.paysdk.presentation.pay.model

/**
 * Kinds of amount. Declaration order fixes each constant's ordinal.
 */
internal enum class AmountType {
    RECOMMENDATION,
    DEFAULT,
    INIT
}
