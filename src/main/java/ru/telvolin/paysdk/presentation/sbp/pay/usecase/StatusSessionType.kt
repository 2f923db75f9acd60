/*
 * Names three session status kinds; the entries carry no values.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase

internal enum class StatusSessionType {
    LEWIS,
    TOP_UP_LEWIS,
    ANOTHER,
}
