package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable as b_2

/**
 * Ignores its argument; it only signals that card registration has started.
 */
internal class CardRegisterProcessUseCaseImplStartCardRegisterProcess1(private val useCase: CardRegisterProcessUseCaseImpl) : (b_2) -> Unit {
    override fun invoke(p1: b_2) {
        useCase.shareData.reset()
    }

}
