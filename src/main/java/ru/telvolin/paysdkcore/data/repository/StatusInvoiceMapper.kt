/*
 * Builds a PaymentOutcome from the invoice execution info out of two positional parts: a success
 * result and the recurrent payment state. Each part is null when its block is missing.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.success.PaymentOutcome
import payment.success.RecurrentState
import app.payment.model2.PaymentExecutionInfo
import payment.mapping.toBanner
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

internal object StatusInvoiceMapper {
    operator fun invoke(
        info: PaymentExecutionInfo
    ) = PaymentOutcome(
        info.result?.run {
            // The status resolves through findByStatus and the banner through toBanner.
            PaymentSuccessResult(
                operationDate = operationDate,
                paymentId = paymentId,
                processingId = processingId,
                status = PaymentConfirmStatusType.findByStatus(status),
                banner = banner?.let(::toBanner)
            )
        },
        info.execution?.run {
            // Only the flag telling whether a recurrent payment tool exists is carried over.
            RecurrentState(
                recurrentPaymentToolExist
            )
        },
    )
}
