/*
 * Maps a resend OTP response to AutoPaymentCodeResponse the same way as the auto-payment resend
 * mapper: the flag goes through toBoolean and the countdown through toInt.
 */
package ru.telvolin.paysdkcore.data.repository

import autopayment.AutoPaymentCodeResponse
import otp.ResendOtpResponse as ResendSmsData

internal object ResendSmsMapper {
    operator fun invoke(data: ResendSmsData): AutoPaymentCodeResponse {
        return AutoPaymentCodeResponse(canResend = data.canResend.toBoolean(), leftUntilResendAttempt = data.leftUntilResendAttempt.toInt())
    }
}
