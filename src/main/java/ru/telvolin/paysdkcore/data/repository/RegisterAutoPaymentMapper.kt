/*
 * Builds AutoPaymentInfo from the auto-payment registration response, passing the id, the URL and
 * the optional OTP confirmation positionally.
 */
package ru.telvolin.paysdkcore.data.repository

import autopayment.AutoPaymentInfo
import autopayment.response.AutoPaymentRegisterResponse as AutoPaymentRegisterData
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP

internal object RegisterAutoPaymentMapper {
    operator fun invoke(data: AutoPaymentRegisterData): AutoPaymentInfo {
        return AutoPaymentInfo(
            data.autoPaymentId, data.autoPaymentURL, data.confirmOtp?.let {
                // The resend countdown is converted with toInt; without OTP data the info gets
                // null in that position.
                ConfirmOTP(phone = it.phone, leftUntilResendAttempt = it.leftUntilResendAttempt.toInt())
            }
        )
    }
}
