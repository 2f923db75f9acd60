/*
 * Passes the exception's payError to setError on the services use case's shared data repository.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class SimpleServicesFailed(
    private val owner: SimpleServicesUseCaseImpl
) : (PaySdkException) -> Unit {
    override fun invoke(p1: PaySdkException) {
        owner.shareDataRepository.setError(p1.payError)
    }
}
