/*
 * Passes the error carried by a failed step to onError on the confirm use case's state listener.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class Proceed3DS2OnError(private val useCase: PaymentConfirmUseCaseImpl) : Function1<PaySdkException, Unit> {
    override fun invoke(p1: PaySdkException) {
        useCase.stateListener.onError(p1.error)
    }
}
