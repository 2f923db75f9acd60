/*
 * Runs a payment: it builds a fiscal payment payload from the store's current payment tool and its
 * shared fiscal and cashback data, sends that payload to the core repository's payment process
 * call, fires loading and error handlers around the request, and casts the result to
 * PaymentProcessData.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import payment.process.PaymentProcessData
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore

internal class PaymentProcessUseCaseImpl(
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
    shareDataRepository: PaySessionStore,
    paymentProcessBuilderUseCase: PaymentMethodMapper
) : ServiceBalanceUseCase {
    @JvmField
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    @JvmField
    val shareData: PaySessionStore = shareDataRepository
    /**
     * The mapper passed in is kept under its FiscalPaymentUseCase type, the type through which
     * createFiscalPayment is called.
     */
    @JvmField
    val paymentProcessBuilderUseCase: FiscalPaymentUseCase = paymentProcessBuilderUseCase

    override fun startPaymentProcess(sessionId: String?): Single<PaymentProcessData> {
        // The payload is built when the method is called, not on subscription; a missing current
        // payment tool throws here instead of failing the Single.
        val payload = paymentProcessBuilderUseCase.createFiscalPayment(shareData.paymentToolsFlowData?.currentPaymentTool!!,
            shareData.sharedData.fiscalData,
            shareData.sharedData.cashBackUseAmount,
            shareData.sharedData.cashbackDirection)
        // Passing null uses the session id held in the store, so a caller supplies one only to
        // override it.
        return paySdkCoreRepository.paymentProcess(sessionIdHeader = sessionId ?: shareData.sessionId, paymentProcessDomainModel = payload)
            .doOnSubscribe { StartPaymentProcessLoading(this).invoke(it) }
            .paySdkDoOnErrorEx { StartPaymentProcessError(this).invoke(it) }
            .map { it as PaymentProcessData }
    }
}
