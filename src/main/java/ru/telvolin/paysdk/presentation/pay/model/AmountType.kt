/*
 * Declares three amount kinds; declaration order fixes each constant's ordinal.
 */
package ru.telvolin.paysdk.presentation.pay.model

enum class AmountType {
    RECOMMENDATION,
    DEFAULT,
    INIT
}
