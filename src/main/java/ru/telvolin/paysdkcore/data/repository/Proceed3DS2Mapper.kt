/*
 * Converts the response to a proceeded 3-D Secure 2 step into a ConfirmedPayment built from two
 * positional parts: an ACS challenge still to complete, and a success result. Either part is null
 * when the response lacks it.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.mapping.toBanner
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import app.payment2.ConfirmedPayment
import app.payment2.ThreeDsChallenge
import threeds.model.ThreeDsResponse

internal object Proceed3DS2Mapper {
    operator fun invoke(response: ThreeDsResponse): ConfirmedPayment = ConfirmedPayment(
        response.confirm?.let { acsChallengeDto ->
            ThreeDsChallenge(
                acsUrl = acsChallengeDto.acsUrl,
                cReq = acsChallengeDto.cReq,
            )
        },
        response.result?.run {
            // The status goes through PaymentConfirmStatusType.findByStatus and the optional
            // banner through toBanner, the same way as in the other payment result mappers.
            PaymentSuccessResult(
                operationDate = operationDate,
                paymentId = paymentId,
                processingId = processingId,
                status = PaymentConfirmStatusType.findByStatus(status),
                banner = banner?.let(::toBanner)
            )
        }
    )
}
