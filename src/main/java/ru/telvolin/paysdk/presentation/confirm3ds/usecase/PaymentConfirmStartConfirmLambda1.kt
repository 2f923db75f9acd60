/*
 * Clears the use case's shared session store on every call, whatever argument it is given.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

internal class PaymentConfirmStartConfirmLambda1(
    private val useCase: PaymentConfirmUseCaseImpl,
) : (Any?) -> Unit {
    override fun invoke(disposable: Any?) {
        useCase.shareDataRepository.reset()
    }
}
