/*
 * Resets the use case's shared session store on every call and ignores its argument.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

internal class PaymentConfirmProceed3DS2Lambda1(
    private val useCase: PaymentConfirmUseCaseImpl,
) : (Any?) -> Unit {
    override fun invoke(disposable: Any?) {
        useCase.shareDataRepository.reset()
    }
}
