package ru.telvolin.paysdkcore.data.repository

import autopayment.AutoPayment
import autopaymentdto.AutoPaymentConfirmResponse

internal object ConfirmAutoPaymentWithOtpMapper {
    operator fun invoke(
        response: AutoPaymentConfirmResponse
    ): AutoPayment = AutoPayment(
        autoPaymentId = response.autoPaymentId,
        confirmOtp = response.confirmOtp,
    )
}
