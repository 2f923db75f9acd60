package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import payment.process.PaymentProcessData
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore

class PaymentProcessUseCaseImpl(
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
    shareDataRepository: PaySessionStore,
    paymentProcessBuilderUseCase: PaymentMethodMapper
) : ServiceBalanceUseCase {
    @JvmField
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    @JvmField
    val shareData: PaySessionStore = shareDataRepository
    @JvmField
    val paymentProcessBuilderUseCase: PaymentProcessBuilderUseCase = paymentProcessBuilderUseCase

    /**
     * A null sessionId falls back to the stored shareData.sessionId.
     */
    override fun startPaymentProcess(sessionId: String?): Single<PaymentProcessData> {
        // Throws NullPointerException before any request is made if no current payment tool is
        // set. Cashback and fiscal values are passed as stored, including nulls.
        val payload = paymentProcessBuilderUseCase.createFiscalPayment(shareData.paymentToolsFlowData?.currentPaymentTool!!,
            shareData.sharedData.fiscalData,
            shareData.sharedData.cashbackPercent,
            shareData.sharedData.cashbackDirection)
        return paySdkCoreRepository.paymentProcess(sessionIdHeader = sessionId ?: shareData.sessionId, paymentParams = payload)
            .doOnSubscribe { }
            .paySdkDoOnErrorEx {}
            .map { it as PaymentProcessData }
    }
}
