package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

/**
 * Ignores the received Disposable and calls reset on the owning use case's shareData.
 */
internal class SessionInfoLoadingStarted(
    private val owner: SessionInfoUseCaseImpl
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        owner.shareData.reset()
    }
}
