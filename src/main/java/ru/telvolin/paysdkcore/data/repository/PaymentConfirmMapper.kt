/*
 * Turns a payment confirmation result holder into a payment result through the shared
 * toPaymentResult extension.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.confirm.ConfirmResultHolder
import payment.mapping.toPaymentResult

internal object PaymentConfirmMapper {
    operator fun invoke(holder: ConfirmResultHolder) =
        holder.toPaymentResult()
}
