package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

/**
 * Ignores the received Disposable and calls reset on the services use case's shared data
 * repository.
 */
internal class SimpleServicesLoadingStarted(
    private val owner: SimpleServicesUseCaseImpl
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        owner.shareDataRepository.reset()
    }
}
