/*
 * When subscription happens, it calls onStart on the use case's state listener and ignores the
 * disposable.
 */
package ru.telvolin.paysdk.domain.usecase

internal class Proceed3DS2OnSubscribe(private val useCase: PaymentConfirmUseCaseImpl) : Function1<io.reactivex.disposables.Disposable, Unit> {
    override fun invoke(p1: io.reactivex.disposables.Disposable) {
        useCase.stateListener.onStart()
    }
}
