/*
 * Maps a payment confirmation holder to ConfirmInfo. Its optional result becomes a
 * PaymentSuccessResult, with the status resolved by findByStatus and any banner mapped through
 * toBanner.
 */
package payment.mapping

import payment.confirm.ConfirmResultHolder
import payment.confirm2.ConfirmInfo
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

internal fun ConfirmResultHolder.toPaymentResult(): ConfirmInfo {
    val result = result?.let { resultDto ->
        val operationDate = resultDto.operationDate
        val paymentId = resultDto.paymentId
        val processingId = resultDto.processingId
        val status = PaymentConfirmStatusType.findByStatus(resultDto.status)
        val banner = resultDto.banner?.let(::toBanner)

        PaymentSuccessResult(
            operationDate = operationDate,
            paymentId = paymentId,
            processingId = processingId,
            status = status,
            banner = banner
        )
    }

    // When the holder has no result, ConfirmInfo is built with null.
    return ConfirmInfo(result)
}
