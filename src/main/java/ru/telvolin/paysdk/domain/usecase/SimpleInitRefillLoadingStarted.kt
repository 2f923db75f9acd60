/*
 * Ignores the received Disposable and calls reset on the refill init use case's shared data
 * repository.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

internal class SimpleInitRefillLoadingStarted(
    private val owner: SimpleInitRefillUseCaseImpl
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        owner.shareDataRepository.reset()
    }
}
