/*
 * Maps the payment process response into PaymentProcessData, which holds a confirmation request
 * for the next step and a success result, each null when its block is absent. The confirmation
 * carries a confirmation type and a tool description. Within that tool, the 3DS, 3DS2, OTP and
 * external auth blocks are each mapped on their own whenever present.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.mapping.toBanner
import payment.process.PaymentConfirmRequest
import payment.process.PaymentProcessData
import payment.process.PaymentProcessTool
import payment.process.PaymentProcessResponse
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessToolType

internal object PaymentProcessMapper {
    operator fun invoke(
        response: PaymentProcessResponse
    ): PaymentProcessData = PaymentProcessData(
        confirmation = response.confirm?.run {
            // The confirmation type code and the tool type code are matched by value against their
            // enums and fall back to UNKNOWN, so an unrecognised code does not throw.
            PaymentConfirmRequest(
                entity = PaymentProcessConfirmType.entries.firstOrNull { it.value == type } ?: PaymentProcessConfirmType.UNKNOWN,
                tool = PaymentProcessTool(
                    type = PaymentProcessToolType.entries.firstOrNull { it.value == tool.toolType } ?: PaymentProcessToolType.UNKNOWN,
                    card3ds = tool.card3DS?.run {
                        // The ACS URL, paReq and term URL are copied as they stand from the 3DS
                        // block.
                        PaymentProcessCard3DS(
                            acsUrl = acsUrl,
                            paReq = paReq,
                            termUrl = termUrl
                        )
                    },
                    card3ds2 = tool.card3DS2?.run {
                        // The server's threeDsTransId is stored as threeDsServerTransId, with the
                        // method data and method URL copied as they stand.
                        PaymentProcessCard3DS2(
                            threeDsMethodData = threeDsMethodData,
                            threeDsMethodUrl = threeDsMethodUrl,
                            threeDsServerTransId = threeDsTransId
                        )
                    },
                    otp = tool.confirmOtp?.let {
                        // The phone is copied, and the countdown until the next resend is
                        // converted with toInt.
                        ConfirmOTP(
                            phone = it.phone,
                            leftUntilResendAttempt = it.leftUntilResendAttempt.toInt()
                        )
                    },
                    extAuth = tool.extAuth?.let {
                        // Only the authorisation URL of the external auth block is kept.
                        PaymentProcessExtAuth(authUrl = it.authUrl)
                    }
                )
            )
        },
        successResult = response.result?.let {
            // The status string is resolved through PaymentConfirmStatusType.findByStatus, and the
            // optional banner through the shared toBanner function.
            PaymentSuccessResult(
                operationDate = it.operationDate,
                paymentId = it.paymentId,
                processingId = it.processingId,
                status = PaymentConfirmStatusType.findByStatus(it.status),
                banner = it.banner?.let(::toBanner)
            )
        }
    )
}
