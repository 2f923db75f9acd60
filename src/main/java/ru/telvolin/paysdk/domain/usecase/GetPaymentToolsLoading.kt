/*
 * Takes a Disposable, ignores it, and clears the use case's shared data repository with reset().
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.disposables.Disposable

internal class GetPaymentToolsLoading(

    private val useCase: PaymentToolsUseCaseImpl

) : (Disposable) -> Unit {

    override fun invoke(p1: Disposable) { useCase.shareDataRepository.reset() }

}
