/*
 * Takes a Disposable, ignores it, and resets the use case's shared data.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

internal class StartCardRegisterProcessLoading(private val useCase: CardRegisterProcessUseCaseImpl) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        useCase.shareData.reset()
    }

}
