/*
 * On every call, stores the payError of the received PaySdkException in the use case's shared
 * session store.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class PaymentConfirmProceed3DS2Lambda2(
    private val useCase: PaymentConfirmUseCaseImpl,
) : (PaySdkException) -> Unit {
    override fun invoke(e: PaySdkException) {
        useCase.shareDataRepository.setError(e.payError)
    }
}
