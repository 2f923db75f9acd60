/*
 * Lists three kinds of autopayment text: single balance, single schedule, or all.
 */
package ru.telvolin.paysdk.presentation.autopayment.model

internal enum class AutoPaymentTextType {
    SINGLE_BALANCE,
    SINGLE_SCHEDULE,
    ALL
}
