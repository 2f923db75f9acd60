/*
 * Copies the auto-payment id and URL from the OTP confirmation response into an AutoPayment; no
 * other field of the response is read.
 */
package ru.telvolin.paysdkcore.data.repository

import autopayment.AutoPayment
import autopayment.response.AutoPaymentOtpConfirmResponse as AutoPaymentConfirmResponse

internal object ConfirmAutoPaymentWithOtpMapper {
    operator fun invoke(
        response: AutoPaymentConfirmResponse
    ): AutoPayment = AutoPayment(
        autoPaymentId = response.autoPaymentId,
        autoPaymentURL = response.autoPaymentURL,
    )
}
