package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable as b_2

internal class SendPaymentProcessSmsCodeLoading(

    private val useCase: OTPUseCaseImpl

) : (b_2) -> Unit {

    /**
     * Shows the shared loading state; the argument is never read.
     */
    override fun invoke(p1: b_2) { useCase.shareDataRepository.reset() }

}
