/*
 * Handles a failed payment-process start by storing the exception's payError in the
 * payment-process use case's shareData.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class StartPaymentProcessError(

    private val useCase: PaymentProcessUseCaseImpl

) : (PaySdkException) -> Unit {

    override fun invoke(p1: PaySdkException) { useCase.shareData.setError(p1.payError) }

}
