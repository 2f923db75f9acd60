/*
 * Hands a failed bank-list load's payError to setError on the owning use case's shared data
 * repository.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class SbpC2bBanksLoadingFailed(
    private val owner: SBPPayAvailableBanksUseCaseImpl
) : (PaySdkException) -> Unit {
    override fun invoke(p1: PaySdkException) {
        owner.shareDataRepository.setError(p1.payError)
    }
}
