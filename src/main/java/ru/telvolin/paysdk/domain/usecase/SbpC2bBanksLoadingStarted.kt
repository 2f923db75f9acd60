/*
 * Ignores the received Disposable and calls reset on the owning use case's shared data repository.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

internal class SbpC2bBanksLoadingStarted(
    private val owner: SBPPayAvailableBanksUseCaseImpl
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        owner.shareDataRepository.reset()
    }
}
