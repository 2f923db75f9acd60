package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

/**
 * Passes the exception's payError to setError on the owning session info use case's shareData.
 */
internal class SessionInfoFailed(
    private val owner: SessionInfoUseCaseImpl
) : (PaySdkException) -> Unit {
    override fun invoke(p1: PaySdkException) {
        owner.shareData.setError(p1.payError)
    }
}
