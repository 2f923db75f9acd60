/*
 * Whether cashback is charged, withdrawn, or not applied.
 */
package ru.telvolin.paysdkcore.domain.model

enum class CashbackDirection {
    CHARGING,
    WITHDRAWAL,
    NONE
}
