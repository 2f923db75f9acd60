/*
 * Error handler that stores the exception's payError in the use case's shared data.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class StartCardRegisterProcessError(private val useCase: CardRegisterProcessUseCaseImpl) : (PaySdkException) -> Unit {
    override fun invoke(p1: PaySdkException) {
        useCase.shareData.setError(p1.payError)
    }

}
