/*
 * Handles a failed auto-payment SMS code send by storing the exception's payError in the OTP use
 * case's shared repository.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class SendAutoPaymentSmsCodeError(

    private val useCase: OTPUseCaseImpl

) : (PaySdkException) -> Unit {

    override fun invoke(p1: PaySdkException) { useCase.shareDataRepository.setError(p1.payError) }

}
