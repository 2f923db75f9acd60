/*
 * Turns a confirmation result holder into a payment result with toPaymentResult, the same way as
 * the payment confirm mapper.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.confirm.ConfirmResultHolder
import payment.mapping.toPaymentResult

internal object StatusPayMapper {
    operator fun invoke(holder: ConfirmResultHolder) =
        holder.toPaymentResult()
}
