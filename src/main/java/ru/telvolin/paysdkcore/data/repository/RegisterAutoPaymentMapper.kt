package ru.telvolin.paysdkcore.data.repository

import autopayment.AutoPaymentInfo
import autopaymentdto.AutoPaymentRegisterData
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP

internal object RegisterAutoPaymentMapper {
    operator fun invoke(data: AutoPaymentRegisterData): AutoPaymentInfo {
        return AutoPaymentInfo(
            autoPaymentId = data.autoPaymentId, sessionId = data.sessionId, confirmOTP = data.confirmOtp?.let {
                ConfirmOTP(phone = it.phone, leftUntilResendAttempt = it.leftUntilResendAttempt.toInt())
            }
        )
    }
}
